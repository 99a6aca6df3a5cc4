/*
 * Wraps a status code and the list of people signed up as BaomingManBean items; getList returns
 * the stored list itself, null until set.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * The people signed up for an activity (baoming_info).
 */
public class BaomingMansBean {
	private int status;
	private ArrayList<BaomingManBean> list;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ArrayList<BaomingManBean> getList() {
		return list;
	}
	public void setList(ArrayList<BaomingManBean> list) {
		this.list = list;
	}
}
