/*
 * Applies a pick from the school year list: the clicked position indexes activity.yearList, and
 * that value goes to the on-screen text and to editedUser before the dialog view is removed.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.lib.util.AbDialogUtil;

class SchoolYearItemClickListener implements AdapterView.OnItemClickListener {

    final UserZiliaoActivity activity;

    SchoolYearItemClickListener(UserZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.schoolYearText.setText(activity.yearList.get(position));
        activity.editedUser.setSchool_year(activity.yearList.get(position));
        AbDialogUtil.removeDialog(activity.schoolYearDialogView);
    }
}
