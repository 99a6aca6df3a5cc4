package com.caltenia.club.lib.base;

import android.os.Bundle;

import com.caltenia.club.model.ProvinceBean;

import java.util.ArrayList;

/**
 * 带省市数据的界面：provinceList 及当前选中的 province_index、city_index、region_id（城市id）。
 * 默认选中用户所在城市，没有则选中定位到的城市。
 */
public abstract class BaseForCityActivity extends BaseActivity {
	public ArrayList<ProvinceBean> provinceList;
	public int province_index = 0;
	public int city_index = 0;
	public String region_id = "";
	private RegionNameLister regionNameLister;

	public interface RegionNameLister {
		void getGegionLister(String regionId, String regionName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		provinceList = RegionData.load(this);
		int[] index = user != null ? RegionData.indexOf(provinceList, user.getRegion_id()) : null;
		if (index != null) {
			region_id = user.getRegion_id();
			app.regionName = provinceList.get(index[0]).getCity_list().get(index[1]).getRegion_name();
		} else {
			index = RegionData.indexOfName(provinceList, app.city);
		}
		if (index != null) {
			province_index = index[0];
			city_index = index[1];
		}
	}

	/**
	 * Reports the current region at once when one is set.
	 */
	public void SetOnRegionNameLister(RegionNameLister lister) {
		regionNameLister = lister;
		if (regionNameLister != null && region_id.length() > 0) {
			regionNameLister.getGegionLister(region_id,
					provinceList.get(province_index).getCity_list().get(city_index).getRegion_name());
		}
	}
}
