/*
 * Holds one activity's details, club, times, tags and sign-up and save state as plain fields with
 * getters and setters. It is Serializable and every field is an int, boolean, String or String[],
 * so an instance serializes whole.
 */
package com.caltenia.club.model;

import java.io.Serializable;

/**
 * One activity: the "info" of active_info and the items of the activity lists.
 */
public class ActiveBean implements Serializable {
	private int id;
	private String name;
	private int type;
	private String address;
	private String content;
	private String remark;
	private String img;
	private String logo;
	private String shetuan_name;
	/**
	 * obj_id, is_full, baoming_end, save_num and out_statue have getters but no setters, so other
	 * classes can only read them; an unset int reads 0.
	 */
	private int obj_id;
	/**
	 * Start, end and sign-up end times are kept as Strings; nothing here parses them.
	 */
	private String start_time;
	private String end_time;
	/**
	 * getTag and setTag hand over the array itself, not a copy, so a caller that changes it
	 * changes this bean.
	 */
	private String[] tag;
	private int can_baoming;
	/**
	 * Sign-up state is kept as int codes, not booleans; any value the setters get is stored
	 * unchecked.
	 */
	private int is_baoming;
	private int is_full;
	private int baoming_end;
	private String baoming_endtime;
	private int baoming_num;
	/**
	 * A String here while baoming_num is an int, so comparing sign-ups with the limit needs a
	 * parse of this value first.
	 */
	private String max_user_num;
	private int save_num;
	private int has_save;
	private int out_statue;
	private String baoming_add_info;
	/**
	 * Its getter follows the boolean naming rule, so it is isIf_showRedPoint, not
	 * getIf_showRedPoint.
	 */
	private boolean if_showRedPoint;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getShetuan_name() {
		return shetuan_name;
	}
	public void setShetuan_name(String shetuan_name) {
		this.shetuan_name = shetuan_name;
	}
	public int getObj_id() {
		return obj_id;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String[] getTag() {
		return tag;
	}
	public void setTag(String[] tag) {
		this.tag = tag;
	}
	public int getCan_baoming() {
		return can_baoming;
	}
	public void setCan_baoming(int can_baoming) {
		this.can_baoming = can_baoming;
	}
	public int getIs_baoming() {
		return is_baoming;
	}
	public void setIs_baoming(int is_baoming) {
		this.is_baoming = is_baoming;
	}
	public int getIs_full() {
		return is_full;
	}
	public int getBaoming_end() {
		return baoming_end;
	}
	public String getBaoming_endtime() {
		return baoming_endtime;
	}
	public void setBaoming_endtime(String baoming_endtime) {
		this.baoming_endtime = baoming_endtime;
	}
	public int getBaoming_num() {
		return baoming_num;
	}
	public void setBaoming_num(int baoming_num) {
		this.baoming_num = baoming_num;
	}
	public String getMax_user_num() {
		return max_user_num;
	}
	public void setMax_user_num(String max_user_num) {
		this.max_user_num = max_user_num;
	}
	public int getSave_num() {
		return save_num;
	}
	public int getHas_save() {
		return has_save;
	}
	public void setHas_save(int has_save) {
		this.has_save = has_save;
	}
	public int getOut_statue() {
		return out_statue;
	}
	public String getBaoming_add_info() {
		return baoming_add_info;
	}
	public void setBaoming_add_info(String baoming_add_info) {
		this.baoming_add_info = baoming_add_info;
	}
	public boolean isIf_showRedPoint() {
		return if_showRedPoint;
	}
	public void setIf_showRedPoint(boolean if_showRedPoint) {
		this.if_showRedPoint = if_showRedPoint;
	}
}
