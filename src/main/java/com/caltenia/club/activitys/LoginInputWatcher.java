/*
 * Keeps the login button clickable only while both the phone field and the password field hold
 * text. It re-evaluates after every edit to either field.
 */
package com.caltenia.club.activitys;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.caltenia.club.R;

/**
 * 电话，密码输入的监听
 */
class LoginInputWatcher implements TextWatcher{
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable editable) {
        String pp = activity.phoneEdit.getText() + "";
        String cc = activity.passwordEdit.getText() + "";
        // Both fields must be non-empty; e.g. phone "138" with an empty password disables the
        // button. Only the background changes between states, since the text stays white either
        // way.
        if (pp.length() > 0 && cc.length() > 0) {
            activity.loginButton.setClickable(true);
            activity.loginButton.setBackgroundResource(R.drawable.save_login_h);
            activity.loginButton.setTextColor(Color.rgb(0xff, 0xff, 0xff));
        } else {
            activity.loginButton.setClickable(false);
            activity.loginButton.setBackgroundResource(R.drawable.save_login_n);
            activity.loginButton.setTextColor(Color.rgb(0xff, 0xff, 0xff));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
