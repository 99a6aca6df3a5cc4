/*
 * Holder of public fields for a status, a msg and a list of CollegeBean records, with no methods.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

public class CollegeListBean {
	public class CollegeBean{
		public int id;//培养学院
		public int school_id;
		public String name;
		
		public int status;
		public long add_time;
	}
	public int status;
	public String msg;
	public ArrayList<CollegeBean> list;
}
