/*
 * Click listener that dismisses the dialog held by its ClubSponsorInfoActivity, reading the field
 * at click time.
 */
package com.caltenia.club.activitys;

import android.view.View;

class SponsorInfoDismissListener implements View.OnClickListener {

    final ClubSponsorInfoActivity activity;

    SponsorInfoDismissListener(ClubSponsorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View w) {
        activity.dialog.dismiss();
    }

}
