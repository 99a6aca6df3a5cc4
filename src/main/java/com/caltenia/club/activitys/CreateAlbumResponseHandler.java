/*
 * HTTP callback for the create-album or upload request. It shows the activity's progress dialog on
 * start and removes it on finish, and it toasts a network error on failure. On success it parses
 * the JSON body into a CreateAlbumResultBean. The activity's isUpload flag only picks the wording
 * of the toasts.
 */
package com.caltenia.club.activitys;

import android.app.Activity;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.CreateAlbumResultBean;

class CreateAlbumResponseHandler extends AsyncHttpResponseHandler {
        final CreateAlbumActivity activity;

        CreateAlbumResponseHandler(CreateAlbumActivity activity) {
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
            LogUtil.debugD("创建相册onSuccess = " + content);
            if (content != null) {
                // Leading byte order marks (U+FEFF) are stripped one at a time, so the JSON parser
                // sees the body starting at its JSON text.
                if (content != null && content.startsWith("\ufeff")) {
                    while (content.startsWith("\ufeff")) {
                        content = content.substring(1);
                    }
                }
                CreateAlbumResultBean createAlbumResultBean = JsonUtils.getData(content, CreateAlbumResultBean.class);
                // Only status 1 counts as success: the activity returns RESULT_OK and closes. A
                // null parse result or any other status shows a failure toast and keeps the
                // activity open. A null body does nothing.
                if (createAlbumResultBean != null && createAlbumResultBean.getStatus() == 1) {
                    if (activity.isUpload) {
                        activity.showToast("相片上传成功");
                    } else {
                        activity.showToast("相册创建成功");
                    }
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    if (activity.isUpload) {
                        activity.showToast("相片上传失败");
                    } else {
                        activity.showToast("相册创建失败");
                    }
                }
            }
        }

    }
