/*
 * Holds one province entry with an id, a region name and its list of CityBean children, and each
 * city carries an isChoice selection flag. The CityBean constructor sets isChoice to false, and
 * setChoice changes it. CityBean is an inner class, so a city can only be built with an enclosing
 * ProvinceBean instance.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * 省份对象
 */
public class ProvinceBean {
	private ArrayList<CityBean> city_list;
	private int id;
	private String region_name;

	public ArrayList<CityBean> getCity_list() {
		return city_list;
	}

	public int getId() {
		return id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setCity_list(ArrayList<CityBean> city_list) {
		this.city_list = city_list;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	/**
	 * 城市bean类
	 */
	public class CityBean {
		private int id;
		private String region_name;
		private boolean isChoice;

		public CityBean() {
			super();
			isChoice = false;
		}

		public int getId() {
			return id;
		}

		public String getRegion_name() {
			return region_name;
		}

		public boolean isChoice() {
			return isChoice;
		}

		public void setChoice(boolean isChoice) {
			this.isChoice = isChoice;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setRegion_name(String region_name) {
			this.region_name = region_name;
		}

	}

}
