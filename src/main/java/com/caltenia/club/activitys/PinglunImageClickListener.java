/*
 * Opens ShowImageActivity on the post's image list from activity.bean, always starting at index 0
 * whichever view was clicked.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PinglunImageClickListener implements OnClickListener {

    final PinglunActivity activity;

    PinglunImageClickListener(PinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putStringArrayListExtra("images", activity.bean.getImg_list());
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }

}
