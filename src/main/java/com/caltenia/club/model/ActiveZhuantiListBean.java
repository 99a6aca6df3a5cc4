/*
 * Wraps a status code and the list of activity types as ZhuantiBean items; getList returns the
 * stored list itself, null until set.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * The activity types (active_type_list).
 */
public class ActiveZhuantiListBean {
	private int status;
	private ArrayList<ZhuantiBean> list;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ArrayList<ZhuantiBean> getList() {
		return list;
	}
	public void setList(ArrayList<ZhuantiBean> list) {
		this.list = list;
	}
}
