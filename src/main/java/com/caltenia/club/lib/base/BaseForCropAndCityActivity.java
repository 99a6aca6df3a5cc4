package com.caltenia.club.lib.base;

import android.os.Bundle;

import com.caltenia.club.model.ProvinceBean;

import java.util.ArrayList;

/**
 * 选择并裁剪图片，同时带省市数据（见 BaseForCityActivity）
 */
public abstract class BaseForCropAndCityActivity extends BaseForCropActivity {
	public ArrayList<ProvinceBean> provinceList;
	public int province_index = 0;
	public int city_index = 0;
	public String region_id = "";

	public enum CropType {
		need_crop_use_cropimage
	}

	public void showChoiceDialog(CropType type) {
		showChoiceDialog(BaseForCropActivity.CropType.valueOf(type.name()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		provinceList = RegionData.load(this);
		int[] index = user != null ? RegionData.indexOf(provinceList, user.getRegion_id()) : null;
		if (index != null) {
			region_id = user.getRegion_id();
		} else {
			index = RegionData.indexOfName(provinceList, app.city);
		}
		if (index != null) {
			province_index = index[0];
			city_index = index[1];
		}
	}
}
