/*
 * Holds the detail of one message: a status code, a msg string, a Sender and three
 * TongzhiDetailUserBean lists that split the recipients by read state or by having left. The three
 * lists are stored separately, and nothing here keeps them disjoint or derives one list from
 * another. Sender is an inner class, so each sender needs an enclosing TongzhiDetailBean, and
 * serializing a Sender also writes that bean along with its lists. Accessors keep and return
 * references unchanged.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.List;

/**
 * @类说明 消息详情
 */
public class TongzhiDetailBean implements Serializable{
	private String msg;
	/**
	 * Null until setSend_user is called, so check it before calling its getters.
	 */
	private Sender send_user;
	/**
	 * This status is separate from Sender.status, so setting one leaves the other unchanged.
	 */
	private int status;
	private List<TongzhiDetailUserBean> has_read_list;/*已读人列表*/
	private List<TongzhiDetailUserBean> leave_list;/*已离社人*/
	private List<TongzhiDetailUserBean> no_read_list;/*未读人列表*/
	
	/**
	 * Returns the stored list itself, so changes made through it alter this bean.
	 */
	public List<TongzhiDetailUserBean> getHas_read_list() {
		return has_read_list;
	}
	public List<TongzhiDetailUserBean> getLeave_list() {
		return leave_list;
	}
	public String getMsg() {
		return msg;
	}
	public List<TongzhiDetailUserBean> getNo_read_list() {
		return no_read_list;
	}
	public Sender getSend_user() {
		return send_user;
	}
	public int getStatus() {
		return status;
	}
	public void setHas_read_list(List<TongzhiDetailUserBean> has_read_list) {
		this.has_read_list = has_read_list;
	}
	public void setLeave_list(List<TongzhiDetailUserBean> leave_list) {
		this.leave_list = leave_list;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setNo_read_list(List<TongzhiDetailUserBean> no_read_list) {
		this.no_read_list = no_read_list;
	}
	public void setSend_user(Sender send_user) {
		this.send_user = send_user;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public class Sender implements Serializable {

		private String img;
		private String name;
		private String phone;
		private String position_name;
		private String real_name;
		private String remark;
		private String school_name;
		private String school_year;
		/**
		 * sex and status are ints while user_id is a String, so comparing user_id with int ids
		 * needs a conversion.
		 */
		private int sex;
		private int status;
		private String structure_name;
		private String user_id;

		public String getImg() {
			return img;
		}

		public String getName() {
			return name;
		}

		public String getPhone() {
			return phone;
		}

		public String getPosition_name() {
			return position_name;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getRemark() {
			return remark;
		}

		public String getSchool_name() {
			return school_name;
		}

		public String getSchool_year() {
			return school_year;
		}

		public int getSex() {
			return sex;
		}

		public int getStatus() {
			return status;
		}

		public String getStructure_name() {
			return structure_name;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setPosition_name(String position_name) {
			this.position_name = position_name;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setSchool_name(String school_name) {
			this.school_name = school_name;
		}

		public void setSchool_year(String school_year) {
			this.school_year = school_year;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setStructure_name(String structure_name) {
			this.structure_name = structure_name;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

	}
	
}
