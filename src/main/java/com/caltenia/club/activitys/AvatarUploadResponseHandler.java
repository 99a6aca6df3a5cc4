/*
 * Handles the server reply to an avatar upload for RegisterXinxiActivity, showing the activity's
 * progress dialog from start to finish. On status 1 the returned image id is set on the edited
 * user, that user is saved, and a refresh flag is written to shared preferences. After that, a
 * flow that came from registration goes on to the chat login with the activity's user id and name,
 * while any other flow closes the activity. Status 0 only shows a toast, and other statuses and
 * parse errors change nothing.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class AvatarUploadResponseHandler extends AsyncHttpResponseHandler {
    final RegisterXinxiActivity activity;

    AvatarUploadResponseHandler(RegisterXinxiActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A failure is only logged with no toast; the progress dialog is still removed in onFinish.
     */
    public void onFailure(Throwable t, String content) {
        LogUtil.debugD("onFailure ==>"+t.getMessage());
    }

    public void onFinish() {
        activity.removeProgressDialog();
    }

    public void onStart() {
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if(content == null)
            return;

        if(content != null && content.startsWith("\ufeff"))
            for(; content.startsWith("\ufeff"); content = content.substring(1))
                ;     
        try
        {
            switch(JsonUtils.getStatus(content))
            {
                case 0:
                    this.activity.showToast("修改失败或未修改");
                    break;
                case 1:
                    String avatar_id = JsonUtils.getKey(content, "img");
                    this.activity.editedUser.setImg(avatar_id);
                    this.activity.app.saveUser(this.activity.editedUser);
                    // The flag is stored under the key "isRefreshTouxiang", so any reader must use
                    // exactly the same key text.
                    SharedPreferencesUtil.saveBoolean(this.activity, "isRefreshTouxiang", true);
                    if(this.activity.fromRegister)
                    {                       
                        // Appending "" turns the name into a String, so a null name is passed as
                        // the text "null".
                        this.activity.loginChat(this.activity.user.getUser_id(), this.activity.user.getUser_name()+"");        
                    }
                    else
                        this.activity.finish();
                    break;
                default:
                    break;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
