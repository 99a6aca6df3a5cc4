/*
 * Handles a page of activity results for ActiveListActivity, merging it into activeList and
 * controlling paging on refreshLayout. isLoading is set true in onStart and false in onFinish,
 * marking a request in flight. Page 1 replaces the list and later pages append to it. An
 * unparsable or non-1 reply on a later page steps currentPage back and stops load-more. On page 1,
 * an empty reply shows a toast chosen by whether extraFilter is empty.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveListBean;

class ActiveListResponseHandler extends AsyncHttpResponseHandler {
    final ActiveListActivity activity;

    ActiveListResponseHandler(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        this.activity.isLoading = true;
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        this.activity.removeProgressDialog();
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.refreshLayout.setLoading(false);
        this.activity.isLoading = false;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        // Only pages above 1 are stepped back, so currentPage does not drop below 1 here.
        if (this.activity.currentPage > 1) {
            this.activity.currentPage--;
        }
        this.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onSuccess(int status, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            this.activity.showToast(MessageStrings.dataError);
            return;
        }
        String s = content;
        // strip leading byte order marks
        if (s != null && s.startsWith("\ufeff")) {
            // Each pass removes one leading U+FEFF before parsing.
            for (s = content; s.startsWith("\ufeff"); s = s.substring(1)) {
            }
        }
        ActiveListBean bean = JsonUtils.getData(s, ActiveListBean.class);
        // A parse failure always disables load-more. On a later page it also rolls back
        // currentPage; on page 1 it only shows a toast and keeps any old rows.
        if (bean == null) {
            if (this.activity.currentPage > 1) {
                this.activity.currentPage--;
                this.activity.refreshLayout.setLoading(false);
            } else {
                this.activity.showToast("亲，数据为空哦！");
            }
            this.activity.refreshLayout.setLoadMoreEnable(false);
        } else if (bean.getStatus() == 1) {
            this.activity.tempList = bean.getList();
            if (this.activity.currentPage <= 1) {
                this.activity.activeList.clear();
            }
            // The list is made visible on any status-1 reply, even one that adds no rows.
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.activeList.addAll(this.activity.tempList);
            // Load-more stops when the whole list holds fewer than 5 rows: page 1 with 4 items
            // turns it off, while 10 items leave it on.
            if (this.activity.activeList.size() < 5) {
                this.activity.refreshLayout.setLoadMoreEnable(false);
            }
            // tempList is emptied after its items are copied into activeList.
            this.activity.tempList.clear();
            this.activity.adapter.notifyDataSetChanged();
        } else {
            // For any status other than 1, a later page is stepped back, and page 1 picks its
            // toast by whether extraFilter is empty.
            if (this.activity.currentPage > 1) {
                this.activity.currentPage--;
                this.activity.refreshLayout.setLoading(false);
            } else if (StringUtils.isEmpty2(this.activity.extraFilter)) {
                this.activity.showToast("亲，数据为空哦！");
            } else {
                this.activity.showToast("亲，搜索无结果！");
            }
            // This reads currentPage after the step back above, so a rejected page 2, now counted
            // as 1, also empties the list here.
            if (this.activity.currentPage <= 1) {
                this.activity.activeList.clear();
                this.activity.adapter.notifyDataSetChanged();
            }
            this.activity.refreshLayout.setLoadMoreEnable(false);
        }
    }
}
