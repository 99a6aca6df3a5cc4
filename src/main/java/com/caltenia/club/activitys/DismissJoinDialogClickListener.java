/*
 * Click handler that only dismisses the activity's join dialog; it holds nothing except the
 * activity reference.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 活动详情中报名取消弹窗点击事件 监听器
 */
class DismissJoinDialogClickListener implements OnClickListener {
    final ActiveDetailActivity activity;
    DismissJoinDialogClickListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.joinDialog.dismiss();
    }

};
