/*
 * Handles the response to deleting a comment. A progress dialog is shown while the request runs.
 * On finish, both refresh indicators and the dialog are cleared. Status 1 reloads the list so the
 * removed comment drops out, while -1 and 0 only show a message.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.config.MessageStrings;

class DeleteDongtaiResponseHandler extends AsyncHttpResponseHandler {
    final ActiveDetailActivity activity;
    DeleteDongtaiResponseHandler(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());

        activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);
        activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("getDongtail_detail onSuccess = " + content);
        // A null body shows no message at all.
        if (content != null) {
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            int status = JsonUtils.getStatus(content);
            // Status values other than -1, 0 and 1 show nothing and do not reload the list.
            switch (status) {
                case -1:
                    activity.showToast("缺少阐述");
                    break;
                case 0:
                    activity.showToast("删除失败");
                    break;
                case 1:
                    activity.showToast("删除成功");
                    activity.refreshList();
                    break;
            }
        }
    }
}
