/*
 * Holds an int status together with a list of CheckItemBean entries, each a record of one person's
 * name, school year, image, sex, ids and two remark texts. No method does more than read or write
 * one field, and nothing is checked or copied on the way in or out. CheckItemBean is a non-static
 * inner class, so each one is tied to an enclosing CheckBean instance when it is created.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckBean {
	
	
	/**
	 * Every field starts at its Java default (null or 0) except ifExpan, which the constructor
	 * sets to false.
	 */
	public class CheckItemBean implements Serializable{
		
		private String real_name;//真实姓名
		public  String getActive() {
			return active;
		}
		public  int getId() {
			return id;
		}
		public  String getImg() {
			return img;
		}
		public  String getReal_name() {
			return real_name;
		}
		public  String getRemark() {
			return remark;
		}
		public  String getRemark2() {
			return remark2;
		}
		public  String getSchool_year() {
			return school_year;
		}
		public  int getSex() {
			return sex;
		}
		public  String getUser_id() {
			return user_id;
		}
		private String school_year;
		private String img;//图片
		private String active;//活动；他的地位
		private String remark;//简介
		private String remark2;//人脉关系
		private int id;
		/**
		 * ifExpan has no get-style getter; it is read through isIfExpan.
		 */
		private boolean ifExpan;
		public  void setId(int id) {
			this.id = id;
		}
		public  void setActive(String active) {
			this.active = active;
		}
		public  void setIfExpan(boolean ifExpan) {
			this.ifExpan = ifExpan;
		}
		public  void setImg(String img) {
			this.img = img;
		}
		public  void setReal_name(String real_name) {
			this.real_name = real_name;
		}
		public  void setRemark(String remark) {
			this.remark = remark;
		}
		public  void setRemark2(String remark2) {
			this.remark2 = remark2;
		}
		public  void setSchool_year(String school_year) {
			this.school_year = school_year;
		}
		public  void setSex(int sex) {
			this.sex = sex;
		}
		public  void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		private int sex;
		private String user_id;
	
		public CheckItemBean(){
			ifExpan=false;
		}
		public boolean isIfExpan() {
			return ifExpan;
		}
	}
	private ArrayList<CheckItemBean> list;
	private int status;
	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
	 */
	public   ArrayList<CheckItemBean> getList() {
		return list;
	}
	public  int getStatus() {
		return status;
	}
	public  void setList(ArrayList<CheckItemBean> list) {
		this.list = list;
	}
	public  void setStatus(int status) {
		this.status = status;
	}
	
}
