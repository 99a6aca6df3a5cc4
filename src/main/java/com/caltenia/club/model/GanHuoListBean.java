/*
 * Holds an int status and a list of GanHuoBean entries, each describing one item with titles,
 * content, author, place fields (province, city, school), counters and flags. Both classes
 * implement Serializable, and every member is a plain getter or setter over one private field with
 * no checks. GanHuoBean is a non-static inner class, so every entry is created through, and keeps
 * a reference to, an enclosing GanHuoListBean.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GanHuoListBean implements Serializable{
	private int status;
	public   int getStatus() {
		return status;
	}
	public  void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Returns the held list reference, so adding or removing through it changes this bean.
	 */
	public  ArrayList<GanHuoBean> getList() {
		return list;
	}
	public  void setList(ArrayList<GanHuoBean> list) {
		this.list = list;
	}
	private ArrayList<GanHuoBean> list;
	/**
	 * Unlike DongtaiDetailBean, sex here is an int, and each item carries its own id, user_id and
	 * is_my.
	 */
	public class GanHuoBean implements Serializable {
		public  long getAdd_time() {
			return add_time;
		}
		/**
		 * all_city is an int, not a boolean, and no code here limits it to particular values.
		 */
		public  int getAll_city() {
			return all_city;
		}
		public int getCai_num() {
			return cai_num;
		}
		public  String getCity() {
			return city;
		}
		public  String getContent() {
			return content;
		}
		/**
		 * has_cai, has_like, is_my and is_top are all ints and are stored without range checks.
		 */
		public  int getHas_cai() {
			return has_cai;
		}
		public  int getHas_like() {
			return has_like;
		}
		public  int getId() {
			return id;
		}
		public  String getImg_info() {
			return img_info;
		}
		public  int getIs_my() {
			return is_my;
		}
		/**
		 * is_top and top_end_time are independent fields; nothing here clears top_end_time when
		 * is_top is changed.
		 */
		public  int getIs_top() {
			return is_top;
		}
		public  int getLike_num() {
			return like_num;
		}
		public  String getPost_title() {
			return post_title;
		}
		public  String getProvince() {
			return province;
		}
		public  int getReview_num() {
			return review_num;
		}
		public  String getSchool() {
			return school;
		}
		public  int getSex() {
			return sex;
		}
		public  String getShetuan() {
			return shetuan;
		}
		public  int getShetuan_id() {
			return shetuan_id;
		}
		public  String getStructure_name() {
			return structure_name;
		}
		public  String getTitle() {
			return title;
		}
		/**
		 * title, title2 and post_title are three separate String fields, with no link enforced
		 * between them.
		 */
		public  String getTitle2() {
			return title2;
		}
		/**
		 * top_end_time is an int while add_time is a long, and both are stored exactly as set.
		 */
		public  int getTop_end_time() {
			return top_end_time;
		}
		public  int getUser_id() {
			return user_id;
		}
		public  String getUser_img() {
			return user_img;
		}
		public  String getUser_name() {
			return user_name;
		}
		public  void setAdd_time(long add_time) {
			this.add_time = add_time;
		}
		public  void setAll_city(int all_city) {
			this.all_city = all_city;
		}
		public void setCai_num(int cai_num) {
			this.cai_num = cai_num;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public  void setHas_cai(int has_cai) {
			this.has_cai = has_cai;
		}
		public  void setHas_like(int has_like) {
			this.has_like = has_like;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setImg_info(String img_info) {
			this.img_info = img_info;
		}
		public  void setIs_my(int is_my) {
			this.is_my = is_my;
		}
		public void setIs_top(int is_top) {
			this.is_top = is_top;
		}
		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}
		public void setPost_title(String post_title) {
			this.post_title = post_title;
		}
		public void setProvince(String province) {
			this.province = province;
		}
		public  void setReview_num(int review_num) {
			this.review_num = review_num;
		}
		public  void setSchool(String school) {
			this.school = school;
		}
		public void setSex(int sex) {
			this.sex = sex;
		}
		public void setShetuan(String shetuan) {
			this.shetuan = shetuan;
		}
		public  void setShetuan_id(int shetuan_id) {
			this.shetuan_id = shetuan_id;
		}
		public  void setStructure_name(String structure_name) {
			this.structure_name = structure_name;
		}
		public  void setTitle(String title) {
			this.title = title;
		}
		public  void setTitle2(String title2) {
			this.title2 = title2;
		}
		public void setTop_end_time(int top_end_time) {
			this.top_end_time = top_end_time;
		}
		public  void setUser_id(int user_id) {
			this.user_id = user_id;
		}
		public  void setUser_img(String user_img) {
			this.user_img = user_img;
		}
		public  void setUser_name(String user_name) {
			this.user_name = user_name;
		}
		/**
		 * Fields start as null for Strings and 0 for numbers, since the class has no constructor
		 * that sets them.
		 */
		private int cai_num;
		private int has_like;
		private String title2;
		private String title;
		private String structure_name;
		private String shetuan;
		private int user_id;
		private String user_name;
		private int shetuan_id;
		private String school;
		private int all_city;
		private int has_cai;
		private long add_time;
		private String city;
		private String content;
		private String post_title;
		private int is_top;
		private int review_num;
		private String province;
		private int is_my;
		private int like_num;
		private int top_end_time;
		private int id;
		private String img_info;
		private String user_img;
		private int sex;
	}
}
