/*
 * Applies a city picked in the province popup: it marks that city as the only chosen one and makes
 * its id the region filter. It then reloads the clubs and the region's schools, retitles the
 * screen and closes the popup.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.ProvinceBean;
import com.caltenia.club.api.ClubApi;

class FindClubCityItemClickListener implements AdapterView.OnItemClickListener {

	final FindClubActivity activity;

	FindClubCityItemClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.city_index = position;
		// Clearing the flag on every other city keeps exactly one city marked chosen for
		// cityAdapter.
		for (int i = 0; i < activity.cityList.size(); i++) {
			ProvinceBean.CityBean cbb = activity.cityList.get(i);
			if (position == i) {
				cbb.setChoice(true);
			} else {
				cbb.setChoice(false);
			}
		}
		ProvinceBean.CityBean bean = activity.cityList.get(position);
		// region_id is set before the reload because getSchools is passed activity.region_id
		// directly.
		activity.region_id = bean.getId() + "";
		activity.refreshClubs();
		ClubApi.getSchools(activity.httpUtils, activity.region_id, "", "", new ShetuanListResponseHandler(activity, 3));
		activity.titleText.setText(bean.getRegion_name() + "");

		activity.cityAdapter.notifyDataSetChanged();

		if (activity.provincePopup != null) {
			activity.provincePopup.dismiss();
		}

	}

}
