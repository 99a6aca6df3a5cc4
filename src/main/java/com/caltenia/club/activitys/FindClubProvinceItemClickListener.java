/*
 * Fills the city column of the province popup with the tapped province's cities, leaving the popup
 * open so a city can be picked.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.ProvinceBean;

import java.util.ArrayList;

class FindClubProvinceItemClickListener implements AdapterView.OnItemClickListener {

	final FindClubActivity activity;

	FindClubProvinceItemClickListener(FindClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		activity.province_index = position;
		ProvinceBean bean = activity.provinceList
				.get(activity.province_index);
		ArrayList<ProvinceBean.CityBean> citys = bean.getCity_list();
		// The list is cleared and refilled rather than replaced, so cityList keeps its identity
		// and whatever already holds it sees the new cities.
		activity.cityList.clear();
		activity.cityList.addAll(citys);
		activity.cityAdapter.notifyDataSetChanged();
	}

}
