/*
 * Closes AddHaibaoActivity's cancelDialog but keeps the activity open, unlike
 * HaibaoDialogFinishListener.
 */
package com.caltenia.club.activitys;

import android.view.View;

class HaibaoDialogDismissListener implements View.OnClickListener {
    final AddHaibaoActivity activity;

    HaibaoDialogDismissListener(AddHaibaoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelDialog.dismiss();
    }

}
