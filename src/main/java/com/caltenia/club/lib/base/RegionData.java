package com.caltenia.club.lib.base;

import android.content.Context;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 省市数据（本地 res/raw/regions.json），以及按城市id或城市名查找所在位置
 */
class RegionData {
	private static ArrayList<ProvinceBean> provinces;

	static synchronized ArrayList<ProvinceBean> load(Context context) {
		if (provinces == null) {
			provinces = new ArrayList<ProvinceBean>();
			try {
				InputStream in = context.getResources().openRawResource(R.raw.regions);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				JSONArray array = new JSONArray(out.toString("UTF-8"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject p = array.getJSONObject(i);
					ProvinceBean province = new ProvinceBean();
					province.setId(p.getInt("id"));
					province.setRegion_name(p.getString("region_name"));
					ArrayList<ProvinceBean.CityBean> cities = new ArrayList<ProvinceBean.CityBean>();
					JSONArray c = p.getJSONArray("city_list");
					for (int j = 0; j < c.length(); j++) {
						ProvinceBean.CityBean city = province.new CityBean();
						city.setId(c.getJSONObject(j).getInt("id"));
						city.setRegion_name(c.getJSONObject(j).getString("region_name"));
						cities.add(city);
					}
					province.setCity_list(cities);
					provinces.add(province);
				}
			} catch (Exception e) {
				LogUtil.debugE("RegionData", "load regions: " + e.getMessage());
			}
		}
		return provinces;
	}

	/**
	 * {province index, city index} of the city with this id, or null.
	 */
	static int[] indexOf(ArrayList<ProvinceBean> list, String cityId) {
		if (StringUtils.isEmpty2(cityId)) {
			return null;
		}
		for (int i = 0; i < list.size(); i++) {
			ArrayList<ProvinceBean.CityBean> cities = list.get(i).getCity_list();
			for (int j = 0; cities != null && j < cities.size(); j++) {
				if (cityId.equals(cities.get(j).getId() + "")) {
					return new int[] { i, j };
				}
			}
		}
		return null;
	}

	/**
	 * {province index, city index} of the city whose name starts with this name, or null.
	 */
	static int[] indexOfName(ArrayList<ProvinceBean> list, String cityName) {
		if (StringUtils.isEmpty2(cityName)) {
			return null;
		}
		for (int i = 0; i < list.size(); i++) {
			ArrayList<ProvinceBean.CityBean> cities = list.get(i).getCity_list();
			for (int j = 0; cities != null && j < cities.size(); j++) {
				if (cities.get(j).getRegion_name().startsWith(cityName)) {
					return new int[] { i, j };
				}
			}
		}
		return null;
	}
}
