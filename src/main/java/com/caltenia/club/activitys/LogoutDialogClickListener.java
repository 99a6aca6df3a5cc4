package com.caltenia.club.activitys;

import android.content.DialogInterface;
import android.content.Intent;

import com.caltenia.club.lib.util.SharedPreferencesUtil;

class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    final GCTabActivity activity;

    LogoutDialogClickListener(GCTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.conflictDialog = null;
        // Signs out as settings' logout does before login opens.
        activity.app.logout(null);
        activity.app.clearSession();
        SharedPreferencesUtil.saveBoolean(activity, "RefreshClubHome", true);
        SharedPreferencesUtil.saveBoolean(activity, "isRefreshTouxiang", true);
        activity.finish();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
