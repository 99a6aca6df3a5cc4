/*
 * HTTP callback for the create-club request sent by CreateClubSubmitListener, which passes in the
 * club name so it can be returned to the caller. Start and finish show and remove the progress
 * dialog, and failures toast a network error. On success the body, with byte order marks removed,
 * is parsed into a CreateClubResult, and its status picks a toast, the join dialog or the
 * club-number dialog.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.CreateClubResult;

class CreateClubResponseHandler extends AsyncHttpResponseHandler {
        final CreateClubActivity activity;
        /**
         * Club name as typed in the form; it is sent back under shetuan_name on success.
         */
        private String shetuanName;

        public CreateClubResponseHandler(CreateClubActivity activity, String shetuanName) {
            this.activity = activity;
            this.shetuanName = shetuanName;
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
            LogUtil.debugD("获取社团组织架构信息onSuccess = " + content);
            if (content != null) {
                if (content != null && content.startsWith("\ufeff")) {
                    while (content.startsWith("\ufeff")) {
                        content = content.substring(1);
                    }
                }
                // A body that does not parse gives no result; nothing to handle then.
                CreateClubResult result = JsonUtils.getData(content, CreateClubResult.class);
                if (result == null) {
                    return;
                }
                /*
                 * 1成功，-1参数不足（会员ID为空），-2组织架构或职位为空， -3社团已经存在,-4推荐人不存在，其他为失败
                 */
                switch (result.getStatus()) {
                    case -4: {
                        activity.showToast("推荐人不存在");
                        return;
                    }
                    // The number is passed as a string by concatenation. No result is set and the
                    // activity stays open.
                    case -3: {
                        // 已经存在社团的编号
                        activity.showJoinDialog(result.getRe_shetuan_no() + "");
                        return;
                    }
                    case -2: {
                        activity.showToast("组织架构或职位为空");
                        return;
                    }
                    case -1: {
                        activity.showToast("会员ID为空");
                        return;
                    }
                    // Success puts the new id, as text, and the name into the result intent, then
                    // shows the club-number dialog. The activity is not finished here and stays
                    // open behind that dialog.
                    case 1: {
                        Intent intent = new Intent();
                        intent.putExtra("shetuan_id", result.getId() + "");
                        intent.putExtra("shetuan_name", shetuanName);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.showClubNumberDialog(result.getShetuan_no(), result.getId());
                        break;
                    }
                    // Any status not listed, including 0, shows a generic creation failure.
                    default:
                        activity.showToast("创建失败");
                        break;

                }

            }
        }

    }
