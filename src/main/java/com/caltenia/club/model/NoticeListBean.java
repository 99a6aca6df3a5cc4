/*
 * Wraps a list of notice entries with a status code and a message string. NoticeBean adds alias
 * getters that read existing fields under other names, so callers using either naming get the same
 * values.
 */
package com.caltenia.club.model;

import java.util.List;

/**
 * 通知列表 对应的 java model类
 *
 */
public class NoticeListBean {
	/**
	 * Declared as List, so setList accepts any List implementation; getList returns the stored
	 * list itself.
	 */
	private List<NoticeBean> list;
	private String msg;
	private int status;

	public List<NoticeBean> getList() {
		return list;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setList(List<NoticeBean> list) {
		this.list = list;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public class NoticeBean {
		private int active_id;//如果是活动相关时，此为活动id
		private long add_time;
		private String content;
		private String img;
		private String logo;
		private String name;
		private int need_reply;//是否需要回复
		private int notice_id;//通知id
		private String real_name;// 发布通知或活动 的用户真实名字
		private int status;//状态：1：已通过 2：拒绝 3：待审核
		private int user_id;//发布通知或活动的用户id
		/**
		 * is_read and is_confirm have getters but no setters, so they read 0 unless the fields are
		 * assigned directly.
		 */
		private int is_read;//当前用户是否已读
		private int is_confirm;//当前用户的确认状态

		public int getActive_id() {
			return active_id;
		}

		public long getAdd_time() {
			return add_time;
		}

		public String getContent() {
			return content;
		}

		public String getImg() {
			return img;
		}

		public String getLogo() {
			return logo;
		}

		public String getName() {
			return name;
		}

		public int getNeed_reply() {
			return need_reply;
		}

		public int getNotice_id() {
			return notice_id;
		}

		public String getReal_name() {
			return real_name;
		}

		public int getStatus() {
			return status;
		}

		public int getUser_id() {
			return user_id;
		}
		public int getIs_read() {
			return is_read;
		}
		public int getIs_confirm() {
			return is_confirm;
		}
		/**
		 * Alias of getNeed_reply: both return need_reply, so calling setNeed_reply changes this
		 * result too.
		 */
		public int getIs_answer() {
			return need_reply;
		}
		/**
		 * Returns notice_id, the same value as getNotice_id; there is no separate id field.
		 */
		public int getId() {
			return notice_id;
		}
		/**
		 * Builds the String by concatenation on each call: user_id 42 gives "42", and an unset
		 * user_id gives "0".
		 */
		public String getSenderId() {
			return user_id + "";
		}

		public void setActive_id(int active_id) {
			this.active_id = active_id;
		}

		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNeed_reply(int need_reply) {
			this.need_reply = need_reply;
		}

		public void setNotice_id(int notice_id) {
			this.notice_id = notice_id;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

	}
}
