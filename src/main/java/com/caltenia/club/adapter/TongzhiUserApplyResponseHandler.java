/*
 * Response handler for the checkBaoming request sent from a notice user row. It shows the
 * adapter's tongjiActivity progress dialog on start and removes it on finish, and shows a network
 * error toast on failure. On success it parses the status and toasts the result; status 1 also
 * removes the captured bean from the adapter's list and refreshes the list.
 */
package com.caltenia.club.adapter;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.TongzhiDetailUserBean;

class TongzhiUserApplyResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Captured when the request is sent, so the row removed is the one that was tapped, even if
     * the list changed meanwhile.
     */
    private TongzhiDetailUserBean bean;
    final ActiveTongzhiUserListAdapter adapter;

    public TongzhiUserApplyResponseHandler(ActiveTongzhiUserListAdapter adapter, TongzhiDetailUserBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        adapter.tongjiActivity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        adapter.tongjiActivity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        adapter.tongjiActivity.showProgressDialog();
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
            // Any status other than -1, 0 or 1 shows no toast and leaves the list as it is.
            switch (status) {
                case -1:
                    adapter.tongjiActivity.showToast("参数不全");
                    break;
                case 0:
                    adapter.tongjiActivity.showToast("拒绝失败");
                    break;
                case 1:
                    adapter.tongjiActivity.showToast("拒绝成功");
                    adapter.beans.remove(bean);
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }
}
