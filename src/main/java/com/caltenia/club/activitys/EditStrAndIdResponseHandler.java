/*
 * HTTP callback for an edit request from EditStrAndIdActivity, using the one-argument failure and
 * success callbacks. It shows and removes the progress dialog around the request. It reads the
 * JSON status to choose between a toast alone and closing the activity.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class EditStrAndIdResponseHandler extends AsyncHttpResponseHandler {
        final EditStrAndIdActivity activity;

        EditStrAndIdResponseHandler(EditStrAndIdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Throwable error) {
            super.onFailure(error);
            activity.showToast("修改失败");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            activity.removeProgressDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            activity.showProgressDialog();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.debugD("change=====>>>>>"+content);
            // Statuses other than 1, 0 and -1 show nothing and leave the activity open.
            switch (JsonUtils.getStatus(content)) {
                case 1:
                    // A user who is not the creator but is the updater has only filed a request,
                    // so the activity closes without a result. Otherwise the change is final and
                    // structureName is returned under apply_data.
                    if (!activity.userId.equals(activity.createUserId) && activity.userId.equals(activity.updateUserId)) {
                        activity.showToast("成功提交申请！");
                    } else {
                        activity.showToast("修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("apply_data", activity.structureName);
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                    activity.finish();
                    break;
                case 0:
                    activity.showToast("修改失败");
                    break;
                case -1:
                    activity.showToast("参数不足");
                    break;
            }
        }

    }
