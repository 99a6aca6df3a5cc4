package com.caltenia.club.fragments;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.ActiveListBean;

/**
 * Loads the registered-activity list, marks red points from the cached records and switches
 * between the list and the empty view.
 */
class ActiveListResponseHandler extends AsyncHttpResponseHandler {
    final MyBaomingActiveFragment fragment;

    ActiveListResponseHandler(MyBaomingActiveFragment myBaomingActiveFragment) {
        this.fragment = myBaomingActiveFragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        // Failures only toast; the list and empty view keep their current state.
        this.fragment.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        // Runs after success or failure, so the refresh spinner and progress dialog are always
        // dismissed.
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            this.fragment.activity.showToast(MessageStrings.dataError);
            return;
        }
        // strip leading byte order marks before parsing
        if (content != null) {
            // A loop rather than a single check, so several leading BOMs are all removed; an empty
            // string stops it.
            while (content.startsWith("\ufeff")) {
                content = content.substring(1);
            }
        }
        ActiveListBean activeListBean = JsonUtils.getData(content, ActiveListBean.class);
        if (activeListBean != null) {
            if (activeListBean.getStatus() == 1) {
                // A missing list from the server means no registered activities, so the empty
                // view is shown.
                this.fragment.pendingActives = activeListBean.getList();
                if (this.fragment.pendingActives == null) {
                    this.fragment.activeList.clear();
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.emptyView.setVisibility(View.VISIBLE);
                    this.fragment.listView.setVisibility(View.GONE);
                    return;
                }
                // With no records cached, beans keep whatever red-point flag they were parsed
                // with.
                if (this.fragment.activity.activityList != null && this.fragment.activity.activityList.size() > 0) {
                    int i = 0;
                    while (i < this.fragment.pendingActives.size()) {
                        ActiveBean activeBean = this.fragment.pendingActives.get(i);
                        int j = 0;
                        // The inner loop ends at the first match; a bean is flagged only when a
                        // record with its id exists, otherwise its flag is left false.
                        while (j < this.fragment.activity.activityList.size()) {
                            if (this.fragment.activity.activityList.get(j).getActiveId().equals(String.valueOf(activeBean.getId()))) {
                                activeBean.setIf_showRedPoint(true);
                                break;
                            } else {
                                activeBean.setIf_showRedPoint(false);
                            }
                            j++;
                        }
                        i++;
                    }
                }
                // The list is replaced, not appended, so a refresh never duplicates rows.
                this.fragment.activeList.clear();
                this.fragment.activeList.addAll(this.fragment.pendingActives);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.listView.setVisibility(View.VISIBLE);
                return;
            }
            // A status other than 1 and an unparsable body both show the empty view.
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.listView.setVisibility(View.GONE);
            return;
        }
        this.fragment.emptyView.setVisibility(View.VISIBLE);
        this.fragment.listView.setVisibility(View.GONE);
    }
}
