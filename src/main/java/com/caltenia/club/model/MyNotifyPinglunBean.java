/*
 * Wraps a list of notification records together with a status code; the outer bean only holds the
 * list, and the nested NotifyBean carries each entry's fields. Both classes are plain holders
 * whose accessors read and write fields directly. NotifyBean is an inner (non-static) class, so an
 * instance built in code needs an enclosing bean, as in bean.new NotifyBean().
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * 我的通知中的 评论消息;
 *
 */
public class MyNotifyPinglunBean {
	/**
	 * The list is null until setList is called; getList returns this same ArrayList, so adding or
	 * removing items through it changes the bean.
	 */
	private ArrayList<NotifyBean> list;
	private int status;

	public ArrayList<NotifyBean> getList() {
		return list;
	}

	public int getStatus() {
		return status;
	}

	public void setList(ArrayList<NotifyBean> list) {
		this.list = list;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Fields are grouped by prefix: from_user_* and to_user_* each describe one user by id, image
	 * and name, post_* describes a post, and pre_* a prior item. All are stored as given with no
	 * checks.
	 */
	public class NotifyBean {
		/**
		 * add_time is a long kept exactly as set; no unit conversion happens here.
		 */
		private long add_time;
		private String content;// 本条通知的内容;
		private int from_user_id;
		private String from_user_img;
		private String from_user_name;
		private int id;
		private String post_content;// 要评论或回复的内容
		private int post_id;
		private String post_img;
		private String post_user_name;
		private String pre_content;// 上次评论或回复的内容
		private int pre_obj_id;// 评论或回复的帖子id;
		/**
		 * reply_id, review_id, style and type are plain ints with no validation; unset ones read
		 * as 0, which cannot be told apart from an id of 0.
		 */
		private int reply_id;
		private int review_id;
		private int style;
		private int to_user_id;
		private String to_user_img;
		private String to_user_name;
		private int type;

		public long getAdd_time() {
			return add_time;
		}

		public String getContent() {
			return content;
		}

		public int getFrom_user_id() {
			return from_user_id;
		}

		public String getFrom_user_img() {
			return from_user_img;
		}

		public String getFrom_user_name() {
			return from_user_name;
		}

		public int getId() {
			return id;
		}

		public String getPost_content() {
			return post_content;
		}

		public int getPost_id() {
			return post_id;
		}

		public String getPost_img() {
			return post_img;
		}

		public String getPost_user_name() {
			return post_user_name;
		}

		public String getPre_content() {
			return pre_content;
		}

		public int getPre_obj_id() {
			return pre_obj_id;
		}

		public int getReply_id() {
			return reply_id;
		}

		public int getReview_id() {
			return review_id;
		}

		public int getStyle() {
			return style;
		}

		public int getTo_user_id() {
			return to_user_id;
		}

		public String getTo_user_img() {
			return to_user_img;
		}

		public String getTo_user_name() {
			return to_user_name;
		}

		public int getType() {
			return type;
		}

		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setFrom_user_id(int from_user_id) {
			this.from_user_id = from_user_id;
		}

		public void setFrom_user_img(String from_user_img) {
			this.from_user_img = from_user_img;
		}

		public void setFrom_user_name(String from_user_name) {
			this.from_user_name = from_user_name;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setPost_content(String post_content) {
			this.post_content = post_content;
		}

		public void setPost_id(int post_id) {
			this.post_id = post_id;
		}

		public void setPost_img(String post_img) {
			this.post_img = post_img;
		}

		public void setPost_user_name(String post_user_name) {
			this.post_user_name = post_user_name;
		}

		public void setPre_content(String pre_content) {
			this.pre_content = pre_content;
		}

		public void setPre_obj_id(int pre_obj_id) {
			this.pre_obj_id = pre_obj_id;
		}

		public void setReply_id(int reply_id) {
			this.reply_id = reply_id;
		}

		public void setReview_id(int review_id) {
			this.review_id = review_id;
		}

		public void setStyle(int style) {
			this.style = style;
		}

		public void setTo_user_id(int to_user_id) {
			this.to_user_id = to_user_id;
		}

		public void setTo_user_img(String to_user_img) {
			this.to_user_img = to_user_img;
		}

		public void setTo_user_name(String to_user_name) {
			this.to_user_name = to_user_name;
		}

		public void setType(int type) {
			this.type = type;
		}

	}
}
