/*
 * Click listener that dismisses the dialog held by its ClubPowerApplyActivity, looking up the
 * activity's dialog field at click time.
 */
package com.caltenia.club.activitys;

import android.view.View;

class PowerApplyDismissListener implements View.OnClickListener {

    final ClubPowerApplyActivity activity;

    PowerApplyDismissListener(ClubPowerApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
