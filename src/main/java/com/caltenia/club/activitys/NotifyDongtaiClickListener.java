/*
 * Click listener that asks NotifyForDongtaiActivity to reload its notification list through
 * refreshList whenever the bound view is clicked.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class NotifyDongtaiClickListener implements OnClickListener {

    final NotifyForDongtaiActivity activity;

    NotifyDongtaiClickListener(NotifyForDongtaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshList();
    }

}
