/*
 * Applies an attribute chosen from the attribute popup: only the tapped entry keeps its flag, its
 * id becomes styleId and its name becomes the filter label. The club list is then reloaded and the
 * popup dismissed.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.ShetuanPBean;

class FindClubFirstItemClickListener implements AdapterView.OnItemClickListener {

	final FindClubActivity activity;

	FindClubFirstItemClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One pass sets the flag on the chosen entry and clears it on all the others.
		for (int i = 0; i < activity.attributeList.size(); i++) {
			ShetuanPBean.ListBean bean = activity.attributeList.get(i);
			if (i == position) {
				activity.styleId = bean.getId() + "";
				bean.setFlag(true);
				activity.attributeText.setText(bean.getName());
			} else {
				bean.setFlag(false);
			}
		}
		activity.refreshClubs();
		activity.attributeAdapter.notifyDataSetChanged();

		if (activity.attributePopup != null) {
			activity.attributePopup.dismiss();
		}
	}

}
