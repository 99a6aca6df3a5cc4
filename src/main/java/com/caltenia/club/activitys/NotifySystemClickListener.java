/*
 * Click listener that asks NotifyForSystemActivity to reload its notification list through
 * refreshList whenever the bound view is clicked.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class NotifySystemClickListener implements OnClickListener {

    final NotifyForSystemActivity activity;

    NotifySystemClickListener(NotifyForSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshList();
    }

}
