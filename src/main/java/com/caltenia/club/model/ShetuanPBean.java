/*
 * Wraps a status code and a list of ListBean items, each an id, a name and a flag.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * Club types or styles (get_shetuan_type).
 */
public class ShetuanPBean {
	private int status;
	private ArrayList<ListBean> list;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ArrayList<ListBean> getList() {
		return list;
	}
	public void setList(ArrayList<ListBean> list) {
		this.list = list;
	}

	/**
	 * One type; flag marks it chosen on screen.
	 */
	public static class ListBean {
		private int id;
		private String name;
		private boolean flag;
		public ListBean() {
		}
		/**
		 * Ignores its argument; like the no-argument constructor it leaves id 0, name null and
		 * flag false.
		 */
		public ListBean(ShetuanPBean outer) {
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public boolean isFlag() {
			return flag;
		}
		public void setFlag(boolean flag) {
			this.flag = flag;
		}
	}
}
