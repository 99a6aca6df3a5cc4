/*
 * Holds a photo list response made of a status code, a message string and a list of PhotoBean
 * entries. Each PhotoBean describes one image: its size, like data, owner and the ids it belongs
 * to. The fields are private and are reached through getters and setters that store and return the
 * references they are given, so mutating the list that getList returns also changes this bean.
 * PhotoBean is an inner class, so each instance is tied to an enclosing PhotosBean, and
 * serializing a PhotoBean also writes that enclosing object.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 照片列表bean类
 */
public class PhotosBean implements Serializable {
	/**
	 * Null until setList is called, because nothing here creates an empty list.
	 */
	private ArrayList<PhotoBean> list;
	private String msg;
	private int status;

	public ArrayList<PhotoBean> getList() {
		return list;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setList(ArrayList<PhotoBean> list) {
		this.list = list;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 照片bean类
	 */
	public class PhotoBean implements Serializable {
		/**
		 * A long, unlike the int fields beside it, so values above 2147483647 fit without
		 * overflow.
		 */
		private long add_time;
		/**
		 * has_like and like_num are stored independently, so setting one does not adjust the
		 * other.
		 */
		private int has_like;
		/**
		 * width and height are plain ints with no range check, so zero or negative values are kept
		 * exactly as given.
		 */
		private int height;
		private int id;
		private String img;
		private int like_num;
		private String name;
		private int shetuan_id;
		private int user_id;
		private String user_img;
		private String user_name;
		private int width;
		private int xiangche_id;

		public long getAdd_time() {
			return add_time;
		}

		public int getHas_like() {
			return has_like;
		}

		public int getHeight() {
			return height;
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

		public int getShetuan_id() {
			return shetuan_id;
		}

		public int getUser_id() {
			return user_id;
		}

		public String getUser_img() {
			return user_img;
		}

		public String getUser_name() {
			return user_name;
		}

		public int getWidth() {
			return width;
		}

		public int getXiangche_id() {
			return xiangche_id;
		}

		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}

		public void setHas_like(int has_like) {
			this.has_like = has_like;
		}

		public void setHeight(int height) {
			this.height = height;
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

		public void setShetuan_id(int shetuan_id) {
			this.shetuan_id = shetuan_id;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public void setUser_img(String user_img) {
			this.user_img = user_img;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public void setXiangche_id(int xiangche_id) {
			this.xiangche_id = xiangche_id;
		}

	}

}
