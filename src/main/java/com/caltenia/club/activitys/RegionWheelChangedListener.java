/*
 * Keeps XuexiaoFankuiActivity's city wheel in step with its province wheel. Each province change
 * builds a new CityWheelAdapter over that province's city list and moves the city wheel back to
 * its first entry.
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
class RegionWheelChangedListener implements OnWheelChangedListener {
	final XuexiaoFankuiActivity activity;

	RegionWheelChangedListener(XuexiaoFankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The wheel's current item is used rather than newValue, and it indexes provinceList
		// directly.
		int provinceIndex = activity.provinceWheel.getCurrentItem();
		ArrayList<CityBean> cityList = activity.provinceList.get(provinceIndex)
				.getCity_list();
		CityWheelAdapter cityAdapter = new CityWheelAdapter(activity, cityList);
		activity.cityWheel.setViewAdapter(cityAdapter);
		// Going back to 0 keeps the old city position valid when the new list is shorter.
		activity.cityWheel.setCurrentItem(0);
	}
}
