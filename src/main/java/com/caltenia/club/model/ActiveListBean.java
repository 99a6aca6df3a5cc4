/*
 * Wraps a status code and one page of ActiveBean items; getList returns the stored list itself,
 * null until set.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * A page of activities.
 */
public class ActiveListBean {
	private int status;
	private ArrayList<ActiveBean> list;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ArrayList<ActiveBean> getList() {
		return list;
	}
	public void setList(ArrayList<ActiveBean> list) {
		this.list = list;
	}
}
