/*
 * Submit handler of the report dialog. It reads the reason from the dialog's edit field and
 * rejects empty input with a toast. Otherwise it sends activeId, userId and the reason through
 * ActiveApi.getDefaultImg with a ReportResponseHandler, then closes the dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.util.StringUtils;

/**
 * 提交举报视图点击事件监听器
 */
class ReportSubmitClickListener implements OnClickListener {

    final ActiveDetailActivity activity;
    ReportSubmitClickListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        EditText reportReson = (EditText) activity.reportDialogView.findViewById(R.id.select_dialog_edit);
        String reasonStr = reportReson.getText().toString();
        if (StringUtils.isEmpty(reasonStr)) {
            activity.showToast("请输入举报原因");
        } else {
            ActiveApi.getDefaultImg(activity.httpUtils, activity.activeId, activity.userId, reasonStr, new ReportResponseHandler(activity));
            // The dialog is closed only on this branch, so it stays open for the user to type a
            // reason when the input was empty.
            activity.reportDialog.dismiss();
        }
    }
};
