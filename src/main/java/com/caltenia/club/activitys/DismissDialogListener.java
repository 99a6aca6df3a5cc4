/*
 * Click handler that only dismisses the create-club dialog, without submitting anything or closing
 * the activity.
 */
package com.caltenia.club.activitys;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
        final CreateClubActivity activity;

        DismissDialogListener(CreateClubActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.createDialog.dismiss();
        }
    }
