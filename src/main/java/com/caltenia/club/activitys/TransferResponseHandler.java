/*
 * HTTP callback for the club-transfer request from ContactsActivity. It shows and removes the
 * progress dialog around the call, toasts a network error on failure, and on success maps the JSON
 * status to a toast. Only a successful transfer returns RESULT_OK and closes the activity.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class TransferResponseHandler extends AsyncHttpResponseHandler {
        final ContactsActivity activity;

        TransferResponseHandler(ContactsActivity activity) {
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
            activity.removeProgressDialog();
        }

        @Override
        public void onStart() {
            LogUtil.debugD("onStart");
            activity.showProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            LogUtil.debugD("onSuccess = " + content);
            // A null body is reported as a fetch failure rather than ignored, unlike the create
            // handlers.
            if (content == null) {
                activity.showToast(MessageStrings.fetchFailed);
                return;
            } else {
                if (content != null && content.startsWith("\ufeff")) {
                    while (content.startsWith("\ufeff")) {
                        content = content.substring(1);
                    }
                }
                // Messages: -2 says the club or member id is empty, -1 that the user is not the
                // creator, and 0 that the transfer failed. Any other status shows nothing.
                switch (JsonUtils.getStatus(content)) {
                    case -2: {
                        activity.showToast("社团或会员id为空");
                    }
                    break;
                    case -1: {
                        activity.showToast("非社团创建者");
                    }
                    break;
                    case 0: {
                        activity.showToast("转让失败");
                    }
                    break;
                    case 1: {
                        activity.showToast("转让成功");
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                    break;
                }

            }

        }

    }
