/*
 * Click handler that only dismisses the activity's report dialog; it holds nothing except the
 * activity reference.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 活动详情中得 我要举报弹窗 点击事件 监听器
 */
class DismissReportDialogClickListener implements OnClickListener {
    final ActiveDetailActivity activity;
    DismissReportDialogClickListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }

};
