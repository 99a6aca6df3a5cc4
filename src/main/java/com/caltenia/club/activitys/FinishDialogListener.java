/*
 * Click handler that dismisses the abandon dialog before finishing the create-club activity, so
 * the dialog is not left on a closing window.
 */
package com.caltenia.club.activitys;

import android.view.View;

class FinishDialogListener implements View.OnClickListener {
        final CreateClubActivity activity;

        FinishDialogListener(CreateClubActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.abandonDialog.dismiss();
            activity.finish();
        }
    }
