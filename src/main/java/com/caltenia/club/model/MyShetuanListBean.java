/*
 * Wraps a list of shetuan entries with a status code; the outer class holds the list, and the
 * nested ShetuanListBean holds each entry's counters, flags and names. Both classes implement
 * Serializable. ShetuanListBean is an inner (non-static) class, so each entry keeps a hidden
 * reference to its enclosing MyShetuanListBean. Serializing a single entry therefore also writes
 * that enclosing bean and its whole list.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我参加的社团 json的model类
 * 
 *
 */
public class MyShetuanListBean implements Serializable {
	/**
	 * getList returns this same ArrayList, not a copy, and it is null until setList is called.
	 */
	private ArrayList<ShetuanListBean> list;
	private int status;

	public ArrayList<ShetuanListBean> getList() {
		return list;
	}

	public int getStatus() {
		return status;
	}

	public void setList(ArrayList<ShetuanListBean> list) {
		this.list = list;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Instances need an enclosing bean when built in code (outer.new ShetuanListBean()); if the
	 * outer class stopped implementing Serializable, serializing an entry would throw
	 * NotSerializableException.
	 */
	public class ShetuanListBean implements Serializable {
		private int create_user_id;
		private int has_join;//是否已经加入是的 0 否 1 是;
		/**
		 * has_like is a plain int with no check on its values; like_num and has_like are set
		 * separately, so nothing here keeps the count in step with the flag.
		 */
		private int has_like;//是否已经赞过;
		private int has_save;//是否已经收藏过的 0 否 1 是
		private int id;//conid
		private int identify_status;//是否已经认证; 0 否 1 是  2 审核中 -1 不是社团创建者, 不显示认证图标

		/**
		 * integral is an int here, while ManDetailBean.ManInfo stores its integral as a String.
		 */
		private int integral;
		private int is_over;
		private int like_num;
		private String logo;
		/**
		 * logo and logob are separate strings stored as given; neither falls back to the other
		 * when null.
		 */
		private String logob;
		private String name;
		private int review_num;
		private int save_num;
		private String school_name;// 学校名称;
		private int shetuan_id;
		private int shetuan_style;
		private String shetuan_style_name;// 社团大类型名称;
		private int shetuan_type;// 社团小类型;
		private String shetuan_type_name;
		private String title;
		private int user_num;
		/**
		 * if_showRedPoint is the only boolean field; its getter uses the is prefix
		 * (isIf_showRedPoint), so JavaBeans introspection sees the property as if_showRedPoint.
		 */
		private boolean if_showRedPoint;//是否显示小红点; 默认是false 不显示;

		public int getCreate_user_id() {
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

		public int getId() {
			return id;
		}

		public int getIdentify_status() {
			return identify_status;
		}

		public int getIntegral() {
			return integral;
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

		public int getReview_num() {
			return review_num;
		}

		public int getSave_num() {
			return save_num;
		}

		public String getSchool_name() {
			return school_name;
		}

		public int getShetuan_id() {
			return shetuan_id;
		}

		public int getShetuan_style() {
			return shetuan_style;
		}

		public String getShetuan_style_name() {
			return shetuan_style_name;
		}

		public int getShetuan_type() {
			return shetuan_type;
		}

		public String getShetuan_type_name() {
			return shetuan_type_name;
		}

		public String getTitle() {
			return title;
		}

		public int getUser_num() {
			return user_num;
		}
		
		public boolean isIf_showRedPoint() {
			return if_showRedPoint;
		}


		public void setCreate_user_id(int create_user_id) {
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

		public void setId(int id) {
			this.id = id;
		}

		public void setIdentify_status(int identify_status) {
			this.identify_status = identify_status;
		}
		
		public void setIf_showRedPoint(boolean if_showRedPoint) {
			this.if_showRedPoint = if_showRedPoint;
		}

		public void setIntegral(int integral) {
			this.integral = integral;
		}

		public void setIs_over(int is_over) {
			this.is_over = is_over;
		}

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

		public void setReview_num(int review_num) {
			this.review_num = review_num;
		}

		public void setSave_num(int save_num) {
			this.save_num = save_num;
		}

		public void setSchool_name(String school_name) {
			this.school_name = school_name;
		}

		public void setShetuan_id(int shetuan_id) {
			this.shetuan_id = shetuan_id;
		}

		public void setShetuan_style(int shetuan_style) {
			this.shetuan_style = shetuan_style;
		}

		public void setShetuan_style_name(String shetuan_style_name) {
			this.shetuan_style_name = shetuan_style_name;
		}

		public void setShetuan_type(int shetuan_type) {
			this.shetuan_type = shetuan_type;
		}

		public void setShetuan_type_name(String shetuan_type_name) {
			this.shetuan_type_name = shetuan_type_name;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUser_num(int user_num) {
			this.user_num = user_num;
		}

	}

}
