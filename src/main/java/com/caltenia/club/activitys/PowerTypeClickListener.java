/*
 * Click listener that sends an application for the permission picked in the activity's applyType,
 * then clears the choice and closes the dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.api.ClubApi;

class PowerTypeClickListener implements View.OnClickListener {

    final ClubPowerApplyActivity activity;

    PowerTypeClickListener(ClubPowerApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // applyType 0 to 3 selects add_notice_pre, check_pre, add_active_pre or edit_pre; any
        // other value sends nothing.
        switch (this.activity.applyType) {
        case 0:// “添加公告”权限
            // The same number is passed to the response handler so it knows which status label to
            // update.
            ClubApi.applyPower(this.activity.http, this.activity.userId,
                    this.activity.shetuanId,
                    ClubApi.PowerType.add_notice_pre,
                    new PowerApplyResponseHandler(this.activity, 0));
            break;
        case 1:// “审核”权限
            ClubApi.applyPower(this.activity.http, this.activity.userId,
                    this.activity.shetuanId, ClubApi.PowerType.check_pre,
                    new PowerApplyResponseHandler(this.activity, 1));
            break;
        case 2:// “添加活动”权限
            ClubApi.applyPower(this.activity.http, this.activity.userId,
                    this.activity.shetuanId, ClubApi.PowerType.add_active_pre,
                    new PowerApplyResponseHandler(this.activity, 2));
            break;
        case 3:// “修改信息”权限
            ClubApi.applyPower(this.activity.http, this.activity.userId,
                    this.activity.shetuanId, ClubApi.PowerType.edit_pre,
                    new PowerApplyResponseHandler(this.activity, 3));
            break;
        default:
            break;
        }
        // Resetting to -1 happens whether or not a request was sent, so a repeated click without a
        // new choice sends nothing.
        this.activity.applyType = -1;
        this.activity.dialog.dismiss();
    }

}
