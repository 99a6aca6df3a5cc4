/*
 * Handles one page of the sponsor list for ClubSponsorActivity. The activity's page field tells
 * whether this was the first load or a later page. A non-empty list is shown through showSponsors,
 * while an empty or unparsable one either shows the refresh button or steps the page back.
 * Whatever the outcome, onFinish clears the progress dialog and both the refresh and load-more
 * indicators.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.SponsorListBean;

class SponsorListResponseHandler extends AsyncHttpResponseHandler {

    final ClubSponsorActivity activity;

    SponsorListResponseHandler(ClubSponsorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.showToast(MessageStrings.networkError);
        // Page 1 is never stepped back; a failed page 3 leaves page at 2.
        if (activity.page > 1) {
            activity.page--;
        }
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");
        activity.removeProgressDialog();
        // Both states are cleared after success and failure alike.
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            this.activity.showToast(MessageStrings.fetchFailed);
        } else {
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff"))
                    content = content.substring(1);
            }
            SponsorListBean tagList = JsonUtils.getData(content,
                    SponsorListBean.class);
            // A null bean, a null list and an empty list are all treated as no data.
            if (tagList == null || tagList.list == null
                    || tagList.list.size() <= 0) {
                if (this.activity.page == 1) {
                    this.activity.refreshButton.setVisibility(View.VISIBLE);
                    this.activity.listView.setVisibility(View.GONE);
                }
                if (this.activity.page > 1) {
                    this.activity.page--;
                    this.activity.showToast("无更多数据");
                }
                // Load more is disabled after any empty page, including the first.
                activity.refreshLayout.setLoadMoreEnable(false);
            } else {
                // A non-empty page hides the refresh button even when an earlier empty first page
                // showed it.
                this.activity.refreshButton.setVisibility(View.GONE);
                this.activity.listView.setVisibility(View.VISIBLE);
                
                this.activity.showSponsors(tagList);
            }
        }
    }

}
