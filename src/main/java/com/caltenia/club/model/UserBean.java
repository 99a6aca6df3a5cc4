/*
 * Carries a user's profile as a mutable bean of 25 fields, each with a plain getter and setter
 * that store values unchanged. Besides the empty constructor, a copy constructor duplicates
 * another instance field by field through the accessors. Unlike TongzhiDetailUserBean it does not
 * implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.caltenia.club.model;

/**
 * 用户信息字段
 */
public class UserBean {
	/**
	 * Most fields are Strings, even ones that hold ids such as school_id and region_id, while
	 * college_id, sex and user_id are ints, so a caller reading an id must use the matching type.
	 */
	private String bg_img;
	private String birth;
	private String city_name;
	private String class_name;
	private int college_id;
	private String college_name;
	private String img;
	/**
	 * integral is stored as a String, so any arithmetic on it needs parsing first, and parsing
	 * fails for null or non-numeric text.
	 */
	private String integral;
	private String intro;
	private String love_state;
	private String phone;
	private String province_name;
	private String qq;
	private String real_name;
	private String region_id;
	private String room;
	/**
	 * school and school_name are independent fields: setting one never updates the other, and the
	 * copy constructor copies both.
	 */
	private String school;
	private String school_id;
	private String school_name;
	private String school_year;
	private int sex;
	private String shot_phone;
	private int user_id;
	private String user_name;
	private String weixin;

	/**
	 * Leaves every String null and every int 0 until setters run.
	 */
	public UserBean() {

	}

	/**
	 * Copies all 25 fields of the argument, in an order that differs from the declaration order.
	 * Every value is a String or an int, so the copy shares nothing mutable with the source, and
	 * later setter calls on either object do not affect the other. A null argument throws
	 * NullPointerException at the first getter. A field added to the class must also get a line
	 * here, or copies will keep it null or 0.
	 */
	public UserBean(UserBean userBean) {
		setUser_id(userBean.getUser_id());
		setPhone(userBean.getPhone());
		setShot_phone(userBean.getShot_phone());
		setUser_name(userBean.getUser_name());
		setSex(userBean.getSex());
		setImg(userBean.getImg());
		setBg_img(userBean.getBg_img());
		setSchool_id(userBean.getSchool_id());
		setSchool_name(userBean.getSchool_name());
		setSchool(userBean.getSchool());
		setCollege_id(userBean.getCollege_id());
		setCollege_name(userBean.getCollege_name());
		setClass_name(userBean.getClass_name());
		setIntro(userBean.getIntro());
		setRoom(userBean.getRoom());
		setBirth(userBean.getBirth());
		setReal_name(userBean.getReal_name());
		setQq(userBean.getQq());
		setWeixin(userBean.getWeixin());
		setLove_state(userBean.getLove_state());
		setSchool_year(userBean.getSchool_year());
		setRegion_id(userBean.getRegion_id());
		setIntegral(userBean.getIntegral());
		setCity_name(userBean.getCity_name());
		setProvince_name(userBean.getProvince_name());
	}

	public String getBg_img() {
		return bg_img;
	}

	public String getBirth() {
		return birth;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getClass_name() {
		return class_name;
	}

	public int getCollege_id() {
		return college_id;
	}

	public String getCollege_name() {
		return college_name;
	}

	public String getImg() {
		return img;
	}

	public String getIntegral() {
		return integral;
	}

	public String getIntro() {
		return intro;
	}

	public String getLove_state() {
		return love_state;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince_name() {
		return province_name;
	}

	public String getQq() {
		return qq;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getRegion_id() {
		return region_id;
	}

	public String getRoom() {
		return room;
	}

	public String getSchool() {
		return school;
	}

	public String getSchool_id() {
		return school_id;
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

	public String getShot_phone() {
		return shot_phone;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setBg_img(String bg_img) {
		this.bg_img = bg_img;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setCollege_id(int college_id) {
		this.college_id = college_id;
	}

	public void setCollege_name(String college_name) {
		this.college_name = college_name;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setLove_state(String love_state) {
		this.love_state = love_state;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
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

	public void setShot_phone(String shot_phone) {
		this.shot_phone = shot_phone;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}
}
