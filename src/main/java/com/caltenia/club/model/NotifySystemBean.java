/*
 * Wraps a status code and the list of system notices as NotifyBean items; getList returns the
 * stored list itself, null until set.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * System notices (system_notice).
 */
public class NotifySystemBean {
	private int status;
	private ArrayList<NotifyBean> list;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ArrayList<NotifyBean> getList() {
		return list;
	}
	public void setList(ArrayList<NotifyBean> list) {
		this.list = list;
	}

	/**
	 * One notice; type 2 is about an activity.
	 */
	public class NotifyBean {
		private int id;
		private int type;
		private String name;
		private String title;
		private String content;
		private String img;
		/**
		 * url, img and the type are kept side by side; nothing here ties which of them is filled
		 * to the type.
		 */
		private String url;
		private long add_time;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getImg() {
			return img;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public long getAdd_time() {
			return add_time;
		}
		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}
	}
}
