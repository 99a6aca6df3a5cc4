/*
 * Keeps UserZiliaoActivity's city wheel in step with its province wheel. On each province change
 * it builds a new CityWheelAdapter over that province's city list and resets the city wheel to its
 * first entry.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.view.wheel.OnWheelChangedListener;
import com.caltenia.club.lib.view.wheel.WheelView;
import com.caltenia.club.lib.view.wheel.adapters.CityWheelAdapter;
import com.caltenia.club.model.ProvinceBean.CityBean;

import java.util.ArrayList;

/**
 * Called when the Province WheelView changed.
 */
class ProvinceWheelChangedListener implements OnWheelChangedListener {
	final UserZiliaoActivity activity;

	ProvinceWheelChangedListener(UserZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The wheel's current item is read instead of newValue, and it indexes provinceList
		// directly.
		int provinceIndex = activity.provinceWheel.getCurrentItem();
		ArrayList<CityBean> cityList = activity.provinceList.get(provinceIndex)
				.getCity_list();
		CityWheelAdapter cityAdapter = new CityWheelAdapter(
				activity, cityList);
		activity.cityWheel.setViewAdapter(cityAdapter);
		// Resetting to 0 keeps the previous city position from pointing past the end of a shorter
		// list.
		activity.cityWheel.setCurrentItem(0);
	}
}
