/*
 * Response handler for a sign-up rejection. It shows the activity's progress dialog on start and
 * removes it on finish, and shows a network error toast on failure. On success it reads the status
 * from the body and toasts the outcome; status 1 also removes the captured bean from the adapter's
 * list and refreshes the list.
 */
package com.caltenia.club.adapter;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.BaomingManBean;

class RejectResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Captured when the request is sent, so a later change to selectedBean does not change which
     * row gets removed.
     */
    private BaomingManBean bean;
    final BaomingListAdapter adapter;

    public RejectResponseHandler(BaomingListAdapter adapter, BaomingManBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        adapter.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        adapter.activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        adapter.activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content != null) {
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {// 去除BOM
                    content = content.substring(1);
                }
            }
            int status = JsonUtils.getStatus(content);
            // Statuses other than -1, 0 and 1 give no toast and leave the list unchanged.
            switch (status) {
                case -1:
                    adapter.activity.showToast("参数不全");
                    break;
                case 0:
                    adapter.activity.showToast("拒绝失败");
                    break;
                case 1:
                    adapter.activity.showToast("拒绝成功");
                    adapter.beans.remove(bean);
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }
}
