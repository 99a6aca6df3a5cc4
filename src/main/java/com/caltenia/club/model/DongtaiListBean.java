/*
 * Holds one page of posts as DongtaiBean items, with a status code and the stb_list card, a
 * GanHuoListBean.GanHuoBean.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of club posts (post_list), with the "stb_list" card.
 */
public class DongtaiListBean implements Serializable {
	private int status;
	private ArrayList<DongtaiBean> list;
	/**
	 * stb_list has a getter but no setter, so other classes can only read it.
	 */
	private GanHuoListBean.GanHuoBean stb_list;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ArrayList<DongtaiBean> getList() {
		return list;
	}
	public void setList(ArrayList<DongtaiBean> list) {
		this.list = list;
	}
	public GanHuoListBean.GanHuoBean getStb_list() {
		return stb_list;
	}

	/**
	 * One post.
	 */
	public class DongtaiBean implements Serializable {
		private int id;
		private int user_id;
		private String user_name;
		private String user_img;
		private String sex;
		private int shetuan_id;
		private String content;
		/**
		 * img_list is returned and stored as is, not copied; null until set.
		 */
		private ArrayList<String> img_list;
		/**
		 * add_time is a long, while BaomingManBean keeps its add_time as a String.
		 */
		private long add_time;
		/**
		 * Likes and cai each have a count and an int flag; the setters store each value alone, so
		 * setting a flag leaves its count as it is.
		 */
		private int like_num;
		private int cai_num;
		private int review_num;
		private int has_like;
		private int has_cai;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getUser_id() {
			return user_id;
		}
		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}
		public String getUser_name() {
			return user_name;
		}
		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}
		public String getUser_img() {
			return user_img;
		}
		public void setUser_img(String user_img) {
			this.user_img = user_img;
		}
		public String getSex() {
			return sex;
		}
		public void setSex(String sex) {
			this.sex = sex;
		}
		public int getShetuan_id() {
			return shetuan_id;
		}
		public void setShetuan_id(int shetuan_id) {
			this.shetuan_id = shetuan_id;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public ArrayList<String> getImg_list() {
			return img_list;
		}
		public void setImg_list(ArrayList<String> img_list) {
			this.img_list = img_list;
		}
		public long getAdd_time() {
			return add_time;
		}
		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}
		public int getLike_num() {
			return like_num;
		}
		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}
		public int getCai_num() {
			return cai_num;
		}
		public void setCai_num(int cai_num) {
			this.cai_num = cai_num;
		}
		public int getReview_num() {
			return review_num;
		}
		public void setReview_num(int review_num) {
			this.review_num = review_num;
		}
		public int getHas_like() {
			return has_like;
		}
		public void setHas_like(int has_like) {
			this.has_like = has_like;
		}
		public int getHas_cai() {
			return has_cai;
		}
		public void setHas_cai(int has_cai) {
			this.has_cai = has_cai;
		}
	}
}
