package com.caltenia.club.fragments;

import android.view.View;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyShetuanListBean;

/**
 * Loads the collected club list, replacing rows only when the response holds at least one club.
 */
class CollectShetuanListHandler extends AsyncHttpResponseHandler {
    final MyCollectClub club;

    CollectShetuanListHandler(MyCollectClub myCollectClub) {
        this.club = myCollectClub;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
    }

    @Override
    public void onFinish() {
        this.club.activity.removeProgressDialog();
        this.club.refreshLayout.setLoading(false);
        this.club.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        // The progress dialog opens here and is removed in onFinish, which runs after success or
        // failure.
        this.club.activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int arg0, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content != null) {
            // strip leading byte order marks before parsing
            while (content.startsWith("\ufeff")) {
                content = content.substring(1);
            }
            MyShetuanListBean shetuans = JsonUtils.getData(content, MyShetuanListBean.class);
            if (shetuans != null) {
                this.club.pendingClubs = shetuans.getList();
                // A null or empty list shows the empty view but keeps the old rows in clubList.
                if (this.club.pendingClubs == null || this.club.pendingClubs.size() <= 0) {
                    this.club.emptyView.setVisibility(View.VISIBLE);
                    this.club.listView.setVisibility(View.GONE);
                    return;
                }
                this.club.clubList.clear();
                this.club.clubList.addAll(this.club.pendingClubs);
                this.club.adapter.notifyDataSetChanged();
                this.club.pendingClubs.clear();
                this.club.emptyView.setVisibility(View.GONE);
                this.club.listView.setVisibility(View.VISIBLE);
                return;
            }
            // An unparsable body shows the empty view; a null body leaves the views unchanged.
            this.club.emptyView.setVisibility(View.VISIBLE);
            this.club.listView.setVisibility(View.GONE);
        }
    }
}
