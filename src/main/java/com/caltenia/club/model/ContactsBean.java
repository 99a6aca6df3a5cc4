/*
 * Holds an int status and a list of ContactBean records, each carrying one person's names, phone
 * numbers, ids, image, position and structure names, several *_pre strings and flags. Every
 * ContactBean field is public and also has a getter and setter, so both paths read and write the
 * same value. SortByName is a Comparator that orders ContactBean objects by structure_name.
 * Because it is a non-static inner class, a caller must create it from a ContactsBean instance.
 * ContactBean is inner too, so each instance needs an enclosing ContactsBean.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class ContactsBean implements Serializable{
	
	
	

	/**
	 * Most fields are Strings, including id, status and user_id; only sex and type are ints, and
	 * isSend is a boolean.
	 */
	public       class ContactBean implements Serializable{
		public String add_active_pre;
		public String add_notice_pre;
		public String getAdd_active_pre() {
			return add_active_pre;
		}
		public String getAdd_notice_pre() {
			return add_notice_pre;
		}
		public String getAdd_time() {
			return add_time;
		}
		public String getCheck_pre() {
			return check_pre;
		}
		public String getClass_name() {
			return class_name;
		}
		public String getEdit_pre() {
			return edit_pre;
		}
		public String getId() {
			return id;
		}
		public String getImg() {
			return img;
		}
		public String getMarker() {
			return marker;
		}
		public String getPhone() {
			return phone;
		}
		public String getPosition_name() {
			return position_name;
		}
		public String getReal_name() {
			return real_name;
		}
		public String getRemark() {
			return remark;
		}
		public String getSchool_year() {
			return school_year;
		}
		public int getSex() {
			return sex;
		}
		public String getShetuan_id() {
			return shetuan_id;
		}
		public String getShot_phone() {
			return shot_phone;
		}
		public String getStatus() {
			return status;
		}
		public String getStructure_name() {
			return structure_name;
		}
		public int getType() {
			return type;
		}
		public String getUser_id() {
			return user_id;
		}
		public boolean isSend() {
			return isSend;
		}
		public void setAdd_active_pre(String add_active_pre) {
			this.add_active_pre = add_active_pre;
		}
		public void setAdd_notice_pre(String add_notice_pre) {
			this.add_notice_pre = add_notice_pre;
		}
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		public void setCheck_pre(String check_pre) {
			this.check_pre = check_pre;
		}
		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}
		public void setEdit_pre(String edit_pre) {
			this.edit_pre = edit_pre;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public void setMarker(String marker) {
			this.marker = marker;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public void setPosition_name(String position_name) {
			this.position_name = position_name;
		}
		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setSchool_year(String school_year) {
			this.school_year = school_year;
		}
		public void setSend(boolean isSend) {
			this.isSend = isSend;
		}
		public void setSex(int sex) {
			this.sex = sex;
		}
		public void setShetuan_id(String shetuan_id) {
			this.shetuan_id = shetuan_id;
		}
		public void setShot_phone(String shot_phone) {
			this.shot_phone = shot_phone;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setStructure_name(String structure_name) {
			this.structure_name = structure_name;
		}
		public void setType(int type) {
			this.type = type;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public String marker;
		public boolean isSend;
		/**
		 * isSend starts true for each new contact, while all other fields start null or 0.
		 */
		public ContactBean(){
			isSend=true;
		}
		
		public String class_name;
		public String edit_pre;
		public String id;
		public String img;
		public String phone;
		public String position_name;
		public String real_name;
		
		public String remark;
		public String school_year;
		public int sex;
		public String shetuan_id;
		public String shot_phone;
		public String status;
		public String structure_name;
		public int type;
		public String user_id;
		public String check_pre;
		public String add_time;
		
		
		
	}
	
	/**
	 * Uses the raw Comparator type, so compare takes Object and casts both arguments; any argument
	 * that is not a ContactBean throws ClassCastException.
	 */
	class SortByName  implements Comparator{


		@Override
		public int compare(Object o1, Object o2) {
			ContactBean t1=(ContactBean) o1;
            ContactBean t2=(ContactBean) o2;
			// String.compareTo orders by UTF-16 code units, so "B" sorts before "a", and equal
			// names return 0. A null structure_name on either side throws NullPointerException.
			return t1.getStructure_name().compareTo(t2.getStructure_name());
		}
		 
		
		
	}
	/**
	 * Returns the held list reference, not a copy.
	 */
	public  ArrayList<ContactBean> getList() {
		return list;
	}
	public   int getStatus() {
		return status;
	}
	public  void setList(ArrayList<ContactBean> list) {
		this.list = list;
	}
	public  void setStatus(int status) {
		this.status = status;
	}
	public int status;
	public ArrayList<ContactBean> list;
	
}
