/*
 * Gives WheelView the region name of each city in a list, in list order.
 */
package com.caltenia.club.lib.view.wheel.adapters;

import android.content.Context;

import com.caltenia.club.model.ProvinceBean;

import java.util.ArrayList;

/**
 * 城市滚轮的数据
 */
public class CityWheelAdapter extends AbstractWheelTextAdapter {

	private final ArrayList<ProvinceBean.CityBean> list;

	public CityWheelAdapter(Context context, ArrayList<ProvinceBean.CityBean> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		// A null list counts as zero items, so WheelView draws no rows and does not scroll.
		return list == null ? 0 : list.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return list.get(index).getRegion_name();
	}
}
