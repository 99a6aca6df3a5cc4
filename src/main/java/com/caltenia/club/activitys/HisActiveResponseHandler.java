/*
 * Handles the reply to a request for a page of activities on HisActiveActivity. onStart shows the
 * progress dialog, and onFinish stops both the swipe spinner and the dialog whether the request
 * succeeded or failed. A successful body is parsed into an ActiveListBean, and its items are
 * merged into the activity's shared activeList, with the activity's pageIndex telling a first page
 * from a later one.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.ActiveListBean;

import java.util.ArrayList;

class HisActiveResponseHandler extends AsyncHttpResponseHandler {
    final HisActiveActivity activity;

    HisActiveResponseHandler(HisActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        this.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        this.activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            this.activity.showToast(MessageStrings.dataError);
        } else {
            String json = content;
            // strip leading byte order marks
            if (content != null && content.startsWith("\ufeff")) {
                while (json.startsWith("\ufeff")) {
                    json = json.substring(1);
                }
            }

            // If parsing yields null, nothing changes and no toast is shown.
            ActiveListBean data = JsonUtils.getData(json, ActiveListBean.class);
            if (data != null) {
                if (data.getStatus() == 1) {
                    ArrayList<ActiveBean> loaded = data.getList();
                    this.activity.loadedActives = loaded;
                    // Page 1 or below replaces the list and later pages append; pageIndex 1 with
                    // 10 items leaves exactly 10 rows, while pageIndex 2 adds its items after
                    // them.
                    if (this.activity.pageIndex <= 1) {
                        this.activity.activeList.clear();
                    }

                    this.activity.activeList.addAll(this.activity.loadedActives);
                    this.activity.activeAdapter.notifyDataSetChanged();
                } else {
                    // A status other than 1 rolls the page counter back by one, so a pageIndex of
                    // 3 becomes 2.
                    this.activity.pageIndex--;
                }
            }

        }
    }
}
