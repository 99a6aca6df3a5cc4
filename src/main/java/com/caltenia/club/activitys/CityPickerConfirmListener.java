/*
 * Commits the province and city wheels of UserZiliaoActivity. The two wheel positions index
 * provinceList and the chosen province's city list. The picked city's id goes into region_id and
 * editedUser, and both names go into editedUser and the region label, separated by one space.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.model.ProvinceBean;
import com.caltenia.club.model.ProvinceBean.CityBean;

/**
 * 地区选择确认按钮点击事件
 */
class CityPickerConfirmListener implements View.OnClickListener {
	final UserZiliaoActivity activity;

	CityPickerConfirmListener(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.provinceIndex = activity.provinceWheel.getCurrentItem();
			activity.cityIndex = activity.cityWheel.getCurrentItem();
			ProvinceBean provinceBean = activity.provinceList
					.get(activity.provinceIndex);
			// The city index applies to the selected province's own list; an index out of range
			// throws and is caught below, after the two index fields have already been updated.
			CityBean cityBean = activity.provinceList.get(activity.provinceIndex)
					.getCity_list().get(activity.cityIndex);
			activity.region_id = cityBean.getId() + "";
			activity.editedUser.setProvince_name(provinceBean.getRegion_name() + "");
			activity.editedUser.setCity_name(cityBean.getRegion_name() + "");
			activity.editedUser.setRegion_id(activity.region_id);
			activity.regionText.setText(provinceBean.getRegion_name() + " "
					+ cityBean.getRegion_name());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog is dismissed whether or not the update succeeded.
		if (activity.regionDialog != null && activity.regionDialog.isShowing()) {
			activity.regionDialog.dismiss();
		}
	}
}
