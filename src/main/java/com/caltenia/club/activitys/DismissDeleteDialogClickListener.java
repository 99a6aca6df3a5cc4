/*
 * Click handler that only dismisses the activity's delete dialog; it holds nothing except the
 * activity reference.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 删除活动弹窗 点击事件 监听器
 */
class DismissDeleteDialogClickListener implements OnClickListener {
    final ActiveDetailActivity activity;
    DismissDeleteDialogClickListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }

};
