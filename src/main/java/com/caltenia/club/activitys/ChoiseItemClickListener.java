/*
 * Takes the tapped year from yearList as the school year, shows it with the 级 suffix, and closes
 * the year picker.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.lib.util.AbDialogUtil;

/**
 * 入学年份选择
 */
class ChoiseItemClickListener implements AdapterView.OnItemClickListener {
	final JoinClubAndChoiseActivity activity;

	ChoiseItemClickListener(JoinClubAndChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes yearList directly, so the picker must list the years in the same order.
		activity.schoolYear = activity.yearList.get(position);
		activity.schoolYearText.setText(activity.schoolYear + "级");
		AbDialogUtil.removeDialog(activity.yearPickerView);
	}
}
