/*
 * Opens a club's page from the club list, choosing the joined or not-joined screen from the club's
 * has_join value and passing the club's id and that flag.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.MyShetuanListBean;

class FindClubShetuanItemClickListener implements AdapterView.OnItemClickListener {

	final FindClubActivity activity;

	FindClubShetuanItemClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
							long id) {
		// Taps are handled only while the list has no footer view.
		if (activity.listView.getFooterViewsCount() <= 0) {
			MyShetuanListBean.ShetuanListBean bean;
			// Header rows shift the index: with one header, index 3 maps to clubList entry 2.
			int num = activity.listView.getHeaderViewsCount();
			if(num > 0){
				bean = activity.clubList.get(index - num);
			}else {
				bean = activity.clubList.get(index);
			}

			if (bean.getHas_join() == 1) {
				Intent intent = new Intent(activity, ClubHasjoinActivity.class);
				intent.putExtra("shetuan_id", bean.getId() + "");
				intent.putExtra("has_join", true);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, ClubNojoinActivity.class);
				intent.putExtra("shetuan_id", bean.getId() + "");
				intent.putExtra("has_join", false);
				activity.startActivity(intent);
			}
		}
	}
}
