package com.caltenia.club.activitys;

import android.view.View;

/**
 * 关闭积分说明对话框
 */
class MyTaskDismissListener implements View.OnClickListener {
    final MyTaskActivity activity;

    MyTaskDismissListener(MyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
