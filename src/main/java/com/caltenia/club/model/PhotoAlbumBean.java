/*
 * Wraps a list of album entries with a status code and a message string. AlbumBean is an inner
 * (non-static) class holding each entry's ids, images, name, like count and time, all read and
 * written directly through its accessors.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

/**
 * 相册Json 对应的 java model
 *
 */
public class PhotoAlbumBean {
	/**
	 * Null until setList is called; getList hands back this same ArrayList.
	 */
	private ArrayList<AlbumBean> list;
	private String msg;
	private int status;

	public ArrayList<AlbumBean> getList() {
		return list;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setList(ArrayList<AlbumBean> list) {
		this.list = list;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public class AlbumBean {
		/**
		 * add_time is a long stored as given, with no unit conversion.
		 */
		private long add_time;
		private int create_user_id;
		private int id;
		/**
		 * img and page_img are independent strings; neither is derived from the other or used as
		 * its default.
		 */
		private String img;
		private int like_num;
		private String name;
		private String page_img;
		private int shetuan_id;

		public long getAdd_time() {
			return add_time;
		}

		public int getCreate_user_id() {
			return create_user_id;
		}

		public int getId() {
			return id;
		}

		public String getImg() {
			return img;
		}

		public int getLike_num() {
			return like_num;
		}

		public String getName() {
			return name;
		}

		public String getPage_img() {
			return page_img;
		}

		public int getShetuan_id() {
			return shetuan_id;
		}

		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}

		public void setCreate_user_id(int create_user_id) {
			this.create_user_id = create_user_id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPage_img(String page_img) {
			this.page_img = page_img;
		}

		public void setShetuan_id(int shetuan_id) {
			this.shetuan_id = shetuan_id;
		}

	}
}
