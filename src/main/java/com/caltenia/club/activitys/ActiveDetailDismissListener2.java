/*
 * Click listener that closes the report dialog held by its ActiveDetail2Activity, reading the
 * activity's field at click time.
 */
package com.caltenia.club.activitys;

import android.view.View;

class ActiveDetailDismissListener2 implements View.OnClickListener {
    final ActiveDetail2Activity activity;

    ActiveDetailDismissListener2(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.reportDialog.dismiss();

    }

}
