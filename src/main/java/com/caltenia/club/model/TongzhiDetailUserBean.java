/*
 * Holds one registered user's details as a plain mutable bean: each field has a getter that
 * returns it as stored and a setter that replaces it, with no checks or conversion. Instances are
 * Serializable, and every field type, including the HashMap, is serializable too, so a whole
 * object can be written out with Java serialization.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 解析报名用户实体Model
 */
public class TongzhiDetailUserBean implements Serializable {
	/**
	 * Three separate int ids are kept (active_id, id, user_id); each stays 0 until its setter is
	 * called, so a real 0 cannot be told apart from an unset value.
	 */
	private int active_id;
	/**
	 * Extra key-value data; it is null until set, and no set of keys is fixed here.
	 */
	private HashMap<String, String> add_info;
	private String add_time;
	private int id;
	private String img;
	private String info;
	private String name;
	private String phone;
	private String position_name;
	private String real_name;
	private String remark;
	private String school_name;
	private String school_year;
	/**
	 * sex and status are raw ints; this class gives no meaning to their values and accepts any
	 * number.
	 */
	private int sex;
	private int status;
	private String structure_name;
	private int user_id;

	public int getActive_id() {
		return active_id;
	}

	public HashMap<String, String> getAdd_info() {
		return add_info;
	}

	public String getAdd_time() {
		return add_time;
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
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

	public String getSchool_name() {
		return school_name;
	}

	public String getSchool_year() {
		return school_year;
	}

	public int getSex() {
		return sex;
	}

	public int getStatus() {
		return status;
	}

	public String getStructure_name() {
		return structure_name;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setActive_id(int active_id) {
		this.active_id = active_id;
	}

	/**
	 * Stores the caller's map itself rather than a copy, so later edits by the caller show through
	 * getAdd_info.
	 */
	public void setAdd_info(HashMap<String, String> add_info) {
		this.add_info = add_info;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public void setSchool_year(String school_year) {
		this.school_year = school_year;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStructure_name(String structure_name) {
		this.structure_name = structure_name;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}
