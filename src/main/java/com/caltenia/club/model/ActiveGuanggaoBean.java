/*
 * Wraps a status code and the list of banners; getList returns the stored list itself, null until
 * set.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * The banners of the activity list (active_guangao).
 */
public class ActiveGuanggaoBean {
	private int status;
	private ArrayList<GuangGaoBean> list;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ArrayList<GuangGaoBean> getList() {
		return list;
	}
	public void setList(ArrayList<GuangGaoBean> list) {
		this.list = list;
	}

	/**
	 * One banner: type 1 opens url, any other type the activity id.
	 */
	public class GuangGaoBean {
		/**
		 * GuangGaoBean is an inner, non-static class, so each banner holds a hidden reference to
		 * an ActiveGuanggaoBean and Java code can only create one through an enclosing instance
		 * such as outer.new GuangGaoBean().
		 */
		private int type;
		private int id;
		private String title;
		private String img;
		/**
		 * url and id are both kept whatever the type; nothing here checks which one is set.
		 */
		private String url;
		private String content;
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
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
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
	}
}
