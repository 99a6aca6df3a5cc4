/*
 * Holds a school search result: a status code and a list of SchoolList entries, each with a school
 * id, name, city and province names, a region id and an ifChoice flag. The SchoolList constructor
 * starts ifChoice as false, and setIfChoice changes it. SchoolList is an inner class, so each
 * entry needs an enclosing SchoolListBean to be created.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * 学校搜索列表
 */
public class SchoolListBean {
	/**
	 * Null until setList is called, so check it before iterating.
	 */
	private ArrayList<SchoolList> list;
	private int status;

	public ArrayList<SchoolList> getList() {
		return list;
	}

	public int getStatus() {
		return status;
	}

	public void setList(ArrayList<SchoolList> list) {
		this.list = list;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 学校bean类
	 */
	public class SchoolList {
		private String city_name;
		private int id;
		private String name;
		private String province_name;
		private int region_id;
		private boolean ifChoice;

		public SchoolList() {
			super();
			ifChoice = false;
		}

		public String getCity_name() {
			return city_name;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getProvince_name() {
			return province_name;
		}

		public int getRegion_id() {
			return region_id;
		}

		public boolean isIfChoice() {
			return ifChoice;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIfChoice(boolean ifChoice) {
			this.ifChoice = ifChoice;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setProvince_name(String province_name) {
			this.province_name = province_name;
		}

		public void setRegion_id(int region_id) {
			this.region_id = region_id;
		}
	}
}
