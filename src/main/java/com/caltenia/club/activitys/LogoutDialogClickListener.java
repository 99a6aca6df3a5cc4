package com.caltenia.club.activitys;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    final GCTabActivity activity;

    LogoutDialogClickListener(GCTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.conflictDialog = null;
        activity.finish();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
