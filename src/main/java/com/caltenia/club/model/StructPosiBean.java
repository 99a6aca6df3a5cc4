/*
 * Holds a status code and two StrPosItemBean lists, structure and position, which are stored and
 * returned by reference.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * 返回数据类
 */
public class StructPosiBean {
	private ArrayList<StrPosItemBean> position;
	private int status;
	private ArrayList<StrPosItemBean> structure;

	public ArrayList<StrPosItemBean> getPosition() {
		return position;
	}

	public int getStatus() {
		return status;
	}

	public ArrayList<StrPosItemBean> getStructure() {
		return structure;
	}

	public void setPosition(ArrayList<StrPosItemBean> position) {
		this.position = position;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStructure(ArrayList<StrPosItemBean> structure) {
		this.structure = structure;
	}

	/**
	 * Prints the size of each list rather than its items, and because it calls size() on both, it
	 * throws NullPointerException unless both lists are non-null.
	 */
	@Override
	public String toString() {
		return "StructPosiBean [status=" + status + ", structure="
				+ structure.size() + ", position=" + position.size() + "]";
	}

}
