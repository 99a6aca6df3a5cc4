package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.lib.util.AbDialogUtil;

/**
 * 部门 (type 0) or 职务 (type 1) chosen from the list dialog.
 */
class StrPosItemClickListener implements AdapterView.OnItemClickListener {
	final JoinClubAndChoiseActivity activity;
	private int type = 0;

	StrPosItemClickListener(JoinClubAndChoiseActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (type == 0) {
			activity.departmentText.setText(activity.structureList.get(position).getName());
		} else {
			activity.positionText.setText(activity.positionList.get(position).getName());
		}
		AbDialogUtil.removeDialog(activity.listDialogView);
	}
}
