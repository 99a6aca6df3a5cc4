/*
 * Handles the sponsor info reply for ClubSponsorInfoActivity. A progress dialog spans the request,
 * and a failure or an empty body shows a toast. Otherwise the body is parsed into a
 * SponsorListBean and passed to the activity's onApplyResult.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.SponsorListBean;

class SponsorInfoResponseHandler extends AsyncHttpResponseHandler {

    final ClubSponsorInfoActivity activity;

    SponsorInfoResponseHandler(ClubSponsorInfoActivity activity) {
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
        // A null body counts as a failed fetch rather than an empty result.
        if (content == null) {
            activity.showToast(MessageStrings.fetchFailed);
        } else {
            // Leading byte order mark characters are removed one at a time until none remain, so
            // parsing starts at the JSON text.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff"))
                    content = content.substring(1);
            }
            SponsorListBean info = JsonUtils.getData(content,
                    SponsorListBean.class);
            // info may be null when parsing fails; onApplyResult receives it as is.
            activity.onApplyResult(info);
        }
    }

}
