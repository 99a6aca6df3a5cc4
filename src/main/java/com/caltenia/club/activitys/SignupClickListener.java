/*
 * Handles the bottom sign-up action. If the activity is already joined, meaning is_baoming equals
 * 1, it cancels the sign-up. Otherwise it opens FillRegistrationInfoActivity when extra
 * registration info is required, or signs up directly with the user's profile fields. The join
 * dialog is dismissed in every branch.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.util.StringUtils;

/**
 * 报名系列点击事件 监听器   底部报名
 */
class SignupClickListener implements OnClickListener {
    final ActiveDetailActivity activity;
    SignupClickListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // is_baoming is compared as text, so only the value 1 counts as joined; any other value
        // leads to signing up.
        if(!StringUtils.isEmpty2(activity.active.getIs_baoming()+"")&&(activity.active.getIs_baoming()+"").equals("1")){
            ActiveApi.cancelBaoming(((ActiveDetailActivity) activity).app.getHttpUtils(),activity.active.getId()+"", activity.user.getUser_id()+"",new SignupResponseHandler(activity,false));
        }else{
            if(!StringUtils.isEmpty(activity.active.getBaoming_add_info())){
                Intent intent = new Intent(activity, FillRegistrationInfoActivity.class);
                intent.putExtra("active", activity.active);
                // Request code 1003 marks this form's result when it comes back to the activity.
                activity.startActivityForResult(intent, 1003);
            }else{
                // The direct path builds the request from the stored user profile, with empty
                // strings for two fields it has no data for.
                ActiveApi.signUpActive(((ActiveDetailActivity) activity).app.getHttpUtils(),
                        activity.active.getId()+"", activity.user.getUser_id()+"",
                        activity.user.getUser_name(), activity.user.getPhone(), "",
                        activity.user.getSex()+"","", activity.user.getSchool_year(),
                        new SignupResponseHandler(activity,true));
            }
        }
        activity.joinDialog.dismiss();

    }

};
