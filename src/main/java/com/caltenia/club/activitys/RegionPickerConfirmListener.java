/*
 * Commits the region picker of XuexiaoFankuiActivity. The province and city wheel positions are
 * saved and used to find the city in provinceList. The city's id becomes region_id, and the city
 * label shows the province and city names.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.model.ProvinceBean;
import com.caltenia.club.model.ProvinceBean.CityBean;

class RegionPickerConfirmListener implements View.OnClickListener {
	final XuexiaoFankuiActivity activity;

	RegionPickerConfirmListener(XuexiaoFankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// Only the two indexes, region_id and cityText change; no user object is updated here.
			activity.selectedProvince = activity.provinceWheel.getCurrentItem();
			activity.selectedCity = activity.cityWheel.getCurrentItem();
			ProvinceBean provinceBean = activity.provinceList.get(activity.selectedProvince);
			CityBean cityBean = activity.provinceList.get(activity.selectedProvince)
					.getCity_list().get(activity.selectedCity);
			activity.region_id = cityBean.getId() + "";
			activity.cityText.setText(provinceBean.getRegion_name() + " "
					+ cityBean.getRegion_name());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog is dismissed even if the lookup failed.
		if (activity.cityDialog != null && activity.cityDialog.isShowing()) {
			activity.cityDialog.dismiss();
		}
	}
}
