/*
 * Dismisses cancelDialog before finishing AddHaibaoActivity, so the dialog closes while its window
 * still exists.
 */
package com.caltenia.club.activitys;

import android.view.View;

class HaibaoDialogFinishListener implements View.OnClickListener {

    final AddHaibaoActivity activity;

    HaibaoDialogFinishListener(AddHaibaoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelDialog.dismiss();
        activity.finish();
    }

}
