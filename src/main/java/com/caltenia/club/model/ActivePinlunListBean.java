/*
 * Holds the comments of one activity in two lists of ActivePinlunBean, each comment carrying its
 * replies as ReplyInfo lists. Both nested classes are inner, non-static classes, so each instance
 * keeps a hidden reference to an ActivePinlunListBean and can only be created through one.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * Comments on an activity (active_review_list): "list" all, "list2" the hot ones.
 */
public class ActivePinlunListBean {
	private int status;
	private ArrayList<ActivePinlunBean> list;
	/**
	 * list2 has a getter but no setter, so other classes can only read it; it stays null unless
	 * set from inside this class or by reflection.
	 */
	private ArrayList<ActivePinlunBean> list2;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ArrayList<ActivePinlunBean> getList() {
		return list;
	}
	public void setList(ArrayList<ActivePinlunBean> list) {
		this.list = list;
	}
	public ArrayList<ActivePinlunBean> getList2() {
		return list2;
	}

	/**
	 * One comment; active_id below 0 marks a header row (-1 热门评论, -2 全部评论).
	 */
	public class ActivePinlunBean {
		private int id;
		private int active_id;
		private int user_id;
		private String user_name;
		private String user_img;
		private String sex;
		private String content;
		private long add_time;
		/**
		 * has_like is an int code and like_num a count; setting one does not change the other.
		 */
		private int has_like;
		private int like_num;
		/**
		 * reply_info and reply_list hold the same element type, have getters only, and are
		 * returned as stored, null until set.
		 */
		private ArrayList<ReplyInfo> reply_info;
		private ArrayList<ReplyInfo> reply_list;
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
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public long getAdd_time() {
			return add_time;
		}
		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}
		public int getHas_like() {
			return has_like;
		}
		public void setHas_like(int has_like) {
			this.has_like = has_like;
		}
		public int getLike_num() {
			return like_num;
		}
		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}
		public ArrayList<ReplyInfo> getReply_info() {
			return reply_info;
		}
		public ArrayList<ReplyInfo> getReply_list() {
			return reply_list;
		}
	}

	/**
	 * One reply to a comment.
	 */
	public class ReplyInfo {
		/**
		 * ReplyInfo has a setter only for content; the sender id and both names can only be read
		 * by other classes.
		 */
		private int from_user_id;
		private String from_user_name;
		private String to_user_name;
		private String content;
		public int getFrom_user_id() {
			return from_user_id;
		}
		public String getFrom_user_name() {
			return from_user_name;
		}
		public String getTo_user_name() {
			return to_user_name;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
	}
}
