/*
 * Holds the detail response for one club: a status code and a single InfoBean kept in the field
 * named list, which is one object and not a collection. InfoBean gathers the club's profile text,
 * counts, flags, school and college ids and names, two StrPosItemBean lists, a list of PhotoInfo
 * images and one ActiveInfo for its activity. ActiveInfo, InfoBean and PhotoInfo are all inner
 * classes, so each instance is bound to an enclosing ShetuanInfoBean, and serializing any of them
 * also writes that enclosing bean along with its status and InfoBean. Every accessor stores or
 * returns the reference it is given.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShetuanInfoBean implements Serializable {

	/**
	 * A single InfoBean that is null until setList is called, so check it before reading its
	 * fields.
	 */
	private InfoBean list;
	private int status;

	public InfoBean getList() {
		return list;
	}

	public int getStatus() {
		return status;
	}

	public void setList(InfoBean list) {
		this.list = list;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public class ActiveInfo implements Serializable {

		/**
		 * Both times are longs, unlike the int fields, so values above the int range fit without
		 * overflow.
		 */
		private long end_time;
		private int id;
		private String name;
		/**
		 * setOut_statue stores into this field unchanged, even though its parameter has a
		 * different name.
		 */
		private int out_statue;
		private long start_time;

		public long getEnd_time() {
			return end_time;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public int getOut_statue() {
			return out_statue;
		}

		public long getStart_time() {
			return start_time;
		}

		public void setEnd_time(long end_time) {
			this.end_time = end_time;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOut_statue(int active_statue) {
			this.out_statue = active_statue;
		}

		public void setStart_time(long start_time) {
			this.start_time = start_time;
		}

	}

	/**
	 * InfoBean is the payload type for list. Its counts, such as img_num and user_num, are stored
	 * as received and not derived from any list, so img_num need not equal img_info.size().
	 */
	public class InfoBean implements Serializable {

		/**社团活动信息**/
		private ActiveInfo active_info;
		/**已参加活动数**/
		private int active_num;
		/**已换校次数**/
		private int change_school_num;
		/**院系id **/
		private int college_id;
		/**院系名称 **/
		private String college_name;
		/**
		 * create_user_id is a String while shetuan_id, school_id and college_id are ints, so
		 * comparing it with an int id needs a conversion.
		 */
		private String create_user_id;
		/**是否参加**/
		private int has_join;
		/**是否赞过**/
		private int has_like;
		/**
		 * has_join, has_like and has_save are ints rather than booleans, so callers compare them
		 * against a number.
		 */
		private int has_save;
		private int identify_status;
		/**社团风采基本信息**/
		private ArrayList<PhotoInfo> img_info;
		/**风采总数**/
		private int img_num;
		/**社团积分**/
		private String integral;
		/**社团简介**/
		private String intro;
		private int is_over;
		/**赞的数量**/
		private int like_num;
		/**社团logo**/
		private String logo;
		/**社团大头像**/
		private String logob;
		/**社团名称**/
		private String name;
		/**职位**/
		private ArrayList<StrPosItemBean> position;
		/**学校id**/
		private int school_id;
		/**学校名称 **/
		private String school_name;
		/**
		 * An int here, but the field of the same name in SearchClubBean is a String.
		 */
		private int shetuan_id;
		/**社团风格**/
		private String shetuan_style;
		/**社团风格名称**/
		private String shetuan_style_name;
		/**社团类别**/
		private String shetuan_type;
		/**社团类别名称**/
		private String shetuan_type_name;
		/**结构**/
		private ArrayList<StrPosItemBean> structure;
		private String title;
		/**社团人数**/
		private int user_num;

		/**
		 * Returns null when no activity was set, and the ActiveInfo fields can only be reached
		 * through this reference.
		 */
		public ActiveInfo getActive_info() {
			return active_info;
		}

		public int getActive_num() {
			return active_num;
		}

		public int getChange_school_num() {
			return change_school_num;
		}

		public int getCollege_id() {
			return college_id;
		}

		public String getCollege_name() {
			return college_name;
		}

		public String getCreate_user_id() {
			return create_user_id;
		}

		public int getHas_join() {
			return has_join;
		}

		public int getHas_like() {
			return has_like;
		}

		public int getHas_save() {
			return has_save;
		}

		public int getIdentify_status() {
			return identify_status;
		}

		/**
		 * Returns the stored list itself, so adding to it changes this bean but leaves img_num
		 * unchanged.
		 */
		public ArrayList<PhotoInfo> getImg_info() {
			return img_info;
		}

		public int getImg_num() {
			return img_num;
		}

		/**
		 * integral is a String, so any arithmetic on it needs parsing first.
		 */
		public String getIntegral() {
			return integral;
		}

		public String getIntro() {
			return intro;
		}

		public int getIs_over() {
			return is_over;
		}

		public int getLike_num() {
			return like_num;
		}

		public String getLogo() {
			return logo;
		}

		public String getLogob() {
			return logob;
		}

		public String getName() {
			return name;
		}

		public ArrayList<StrPosItemBean> getPosition() {
			return position;
		}

		public int getSchool_id() {
			return school_id;
		}

		public String getSchool_name() {
			return school_name;
		}

		public int getShetuan_id() {
			return shetuan_id;
		}

		public String getShetuan_style() {
			return shetuan_style;
		}

		public String getShetuan_style_name() {
			return shetuan_style_name;
		}

		public String getShetuan_type() {
			return shetuan_type;
		}

		public String getShetuan_type_name() {
			return shetuan_type_name;
		}

		public ArrayList<StrPosItemBean> getStructure() {
			return structure;
		}

		public String getTitle() {
			return title;
		}

		public int getUser_num() {
			return user_num;
		}

		public void setActive_info(ActiveInfo active_info) {
			this.active_info = active_info;
		}

		public void setActive_num(int active_num) {
			this.active_num = active_num;
		}

		public void setChange_school_num(int change_school_num) {
			this.change_school_num = change_school_num;
		}

		public void setCollege_id(int college_id) {
			this.college_id = college_id;
		}

		public void setCollege_name(String college_name) {
			this.college_name = college_name;
		}

		public void setCreate_user_id(String create_user_id) {
			this.create_user_id = create_user_id;
		}

		public void setHas_join(int has_join) {
			this.has_join = has_join;
		}

		public void setHas_like(int has_like) {
			this.has_like = has_like;
		}

		public void setHas_save(int has_save) {
			this.has_save = has_save;
		}

		public void setIdentify_status(int identify_status) {
			this.identify_status = identify_status;
		}

		public void setImg_info(ArrayList<PhotoInfo> img_info) {
			this.img_info = img_info;
		}

		/**
		 * Stores the argument into img_num unchanged and does not touch img_info.
		 */
		public void setImg_num(int photoShu) {
			this.img_num = photoShu;
		}

		public void setIntegral(String integral) {
			this.integral = integral;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public void setIs_over(int is_over) {
			this.is_over = is_over;
		}

		/**
		 * like_num and has_like are independent, so changing one does not update the other.
		 */
		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setLogob(String logob) {
			this.logob = logob;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPosition(ArrayList<StrPosItemBean> position) {
			this.position = position;
		}

		public void setSchool_id(int school_id) {
			this.school_id = school_id;
		}

		public void setSchool_name(String school_name) {
			this.school_name = school_name;
		}

		public void setShetuan_id(int shetuan_id) {
			this.shetuan_id = shetuan_id;
		}

		public void setShetuan_style(String shetuan_style) {
			this.shetuan_style = shetuan_style;
		}

		public void setShetuan_style_name(String shetuan_style_name) {
			this.shetuan_style_name = shetuan_style_name;
		}

		public void setShetuan_type(String shetuan_type) {
			this.shetuan_type = shetuan_type;
		}

		public void setShetuan_type_name(String shetuan_type_name) {
			this.shetuan_type_name = shetuan_type_name;
		}

		public void setStructure(ArrayList<StrPosItemBean> structure) {
			this.structure = structure;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUser_num(int user_num) {
			this.user_num = user_num;
		}

	}

	/**
	 * PhotoInfo is the element type of img_info and carries an image id, the img string and
	 * xiangche_id. As an inner class, it also needs an enclosing ShetuanInfoBean.
	 */
	public class PhotoInfo implements Serializable {
		private int id;
		private String img;
		private int xiangche_id;
		public int getId() {
			return id;
		}
		public String getImg() {
			return img;
		}
		public int getXiangche_id() {
			return xiangche_id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public void setXiangche_id(int xiangche_id) {
			this.xiangche_id = xiangche_id;
		}

	}

}
