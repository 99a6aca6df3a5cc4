/*
 * Applies a year chosen in the grade dialog: it stores the year in extraInfo, shows it with the 级
 * suffix (a value Y becomes "Y级"), and closes the dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.lib.util.AbDialogUtil;

class FillRegistrationAreaClickListener implements AdapterView.OnItemClickListener {

	final FillRegistrationInfoActivity activity;

	FillRegistrationAreaClickListener(FillRegistrationInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The list entry is turned into text, so extraInfo holds its string form whatever type
		// years stores.
		String grade = activity.years.get(position) + "";
		activity.extraInfo = grade;
		activity.gradeText.setText(activity.extraInfo + "级");
		AbDialogUtil.removeDialog(activity.gradeDialog);
	}

}
