/*
 * Click handler that dismisses the abandon dialog and keeps the create-club activity open;
 * FinishDialogListener also closes the activity.
 */
package com.caltenia.club.activitys;

import android.view.View;

class DismissOnlyListener implements View.OnClickListener {
        final CreateClubActivity activity;

        DismissOnlyListener(CreateClubActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.abandonDialog.dismiss();

        }
    }
