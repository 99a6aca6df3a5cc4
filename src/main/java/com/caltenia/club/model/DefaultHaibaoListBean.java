/*
 * Holds an int status and a list of HaibaoBean entries, each with two strings, img and real_img,
 * behind getters and setters.
 */
package com.caltenia.club.model;

import java.util.List;

public class DefaultHaibaoListBean {
	private int status;
	public   int getStatus() {
		return status;
	}
	public  void setStatus(int status) {
		this.status = status;
	}
	public   List<HaibaoBean> getList() {
		return list;
	}
	public  void setList(List<HaibaoBean> list) {
		this.list = list;
	}
	private List<HaibaoBean> list;
	/**
	 * Non-static inner class, so each HaibaoBean needs an enclosing DefaultHaibaoListBean instance
	 * to be created.
	 */
	public class HaibaoBean{
		public   String getReal_img() {
			return real_img;
		}
		public   String getImg() {
			return img;
		}
		public  void setReal_img(String real_img) {
			this.real_img = real_img;
		}
		public  void setImg(String img) {
			this.img = img;
		}
		private String real_img;
		private String img;
	}

}
