/*
 * Applies a type chosen from the type popup: only the tapped entry keeps its flag, its id becomes
 * typeId and its name fills typeText. The clubs are then reloaded, the adapter redrawn and the
 * popup dismissed.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.ShetuanPBean;

class FindClubSecondItemClickListener implements AdapterView.OnItemClickListener {

	final FindClubActivity activity;

	FindClubSecondItemClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		for (int i = 0; i < activity.typeList.size(); i++) {
			ShetuanPBean.ListBean b = activity.typeList.get(i);
			if (i == position) {
				activity.typeId = b.getId() + "";
				b.setFlag(true);
				activity.typeText.setText(b.getName());
			} else {
				b.setFlag(false);
			}
		}
		activity.refreshClubs();
		activity.typeAdapter.notifyDataSetChanged();

		if (activity.typePopup != null) {
			activity.typePopup.dismiss();
		}
	}

}
