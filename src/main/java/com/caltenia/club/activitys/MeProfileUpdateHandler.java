package com.caltenia.club.activitys;

import com.caltenia.club.R;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

/**
 * 上传头像的结果：成功后保存新头像并刷新头部
 */
class MeProfileUpdateHandler extends AsyncHttpResponseHandler {
    final MeActivity activity;

    MeProfileUpdateHandler(MeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            activity.showToast(MessageStrings.fetchFailed);
            return;
        }
        while (content.startsWith("\uFEFF")) {
            content = content.substring(1);
        }
        if (JsonUtils.getStatus(content) == 1 && activity.user != null) {
            String img = JsonUtils.getKey(content, "img");
            activity.user.setImg(img);
            activity.app.saveUser(activity.user);
            SharedPreferencesUtil.saveBoolean(activity, "isRefreshTouxiang", true);
            activity.getImageLoader().displayImage(img, activity.avatarImage, activity.avatarOptions);
            activity.gaosiMoHuBg(activity.headerBlurBg, activity.headerBlurText, img, activity.avatarOptions,
                    R.drawable.__picker_bg_profile);
        } else {
            activity.showToast("头像修改失败");
        }
    }
}
