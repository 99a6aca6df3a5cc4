/*
 * Completes a chat logout that SystemHandler started, and both outcomes return the user to login
 * the same way. Each outcome pops every other activity, clears the app session, starts
 * LoginActivity, removes the progress dialog and finishes SystemActivity. Success also sets the
 * "isRefreshTouxiang" preference to true, which the error path does not do.
 */
package com.caltenia.club.activitys;

import android.content.Intent;

import com.easemob.EMCallBack;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

class LogoutCallBack implements EMCallBack {

    final SystemHandler handler;

    LogoutCallBack(SystemHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(int code, String message) {
        handler.activity.activityStackUtil.popAllWithOutMeActivity(handler.activity);
        handler.activity.app.clearSession();
        handler.activity.startActivity(new Intent(handler.activity, LoginActivity.class));
        handler.activity.removeProgressDialog();
        handler.activity.finish();
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        handler.activity.activityStackUtil.popAllWithOutMeActivity(handler.activity);
        handler.activity.app.clearSession();
        handler.activity.startActivity(new Intent(handler.activity, LoginActivity.class));
        handler.activity.removeProgressDialog();
        SharedPreferencesUtil.saveBoolean(handler.activity, "isRefreshTouxiang", true);
        handler.activity.finish();
    }
}
