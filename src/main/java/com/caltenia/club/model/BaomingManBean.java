/*
 * Holds one sign-up: the person's name, sex, phone, school year and image, when they signed up, a
 * status and a map of extra values.
 */
package com.caltenia.club.model;

import java.util.Map;

/**
 * One person signed up for an activity (baoming_info).
 */
public class BaomingManBean {
	private int id;
	private int active_id;
	private int user_id;
	private String name;
	/**
	 * sex is an int here while DongtaiBean and ActivePinlunBean keep sex as a String.
	 */
	private int sex;
	private String phone;
	private String info;
	/**
	 * add_time is a String here, unlike the long add_time of posts, comments and notices.
	 */
	private String add_time;
	private int status;
	private String remark;
	private String img;
	private String school_year;
	/**
	 * A String-to-String map, returned and stored as is, not copied; null until set.
	 */
	private Map<String, String> add_info;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getActive_id() {
		return active_id;
	}
	public void setActive_id(int active_id) {
		this.active_id = active_id;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getSchool_year() {
		return school_year;
	}
	public void setSchool_year(String school_year) {
		this.school_year = school_year;
	}
	public Map<String, String> getAdd_info() {
		return add_info;
	}
	public void setAdd_info(Map<String, String> add_info) {
		this.add_info = add_info;
	}
}
