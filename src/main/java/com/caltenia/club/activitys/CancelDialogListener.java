/*
 * Click handler that only dismisses the create-club activity's join dialog, leaving the activity
 * and its form open.
 */
package com.caltenia.club.activitys;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
        final CreateClubActivity activity;

        CancelDialogListener(CreateClubActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.joinDialog.dismiss();
        }
    }
