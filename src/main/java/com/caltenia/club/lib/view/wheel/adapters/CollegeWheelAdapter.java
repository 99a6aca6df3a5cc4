/*
 * Gives WheelView the name of each college in a list, in list order.
 */
package com.caltenia.club.lib.view.wheel.adapters;

import android.content.Context;

import com.caltenia.club.model.CollegeListBean;

import java.util.ArrayList;

/**
 * 学院滚轮的数据
 */
public class CollegeWheelAdapter extends AbstractWheelTextAdapter {

	private final ArrayList<CollegeListBean.CollegeBean> list;

	public CollegeWheelAdapter(Context context, ArrayList<CollegeListBean.CollegeBean> list) {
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
		return list.get(index).name;
	}
}
