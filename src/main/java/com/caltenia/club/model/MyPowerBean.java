/*
 * Carries four permission flags and a status code as ints; it is Serializable, and since every
 * field is a primitive int, all of them are written by Java serialization.
 */
package com.caltenia.club.model;

import java.io.Serializable;

/**
 * “我的   ”  的消息;
 *
 */
public class MyPowerBean implements Serializable {
	/**
	 * Flags are stored as given; nothing here limits them to 0 or 1, and unset flags read as 0.
	 */
	private int add_active_pre;//是否有权限增加活动
	private int add_notice_pre;//是否有权限增加通知
	private int check_pre;//是否有权限审核活动
	private int edit_pre;//是否有权限编辑
	private int status;

	public int getAdd_active_pre() {
		return add_active_pre;
	}

	public int getAdd_notice_pre() {
		return add_notice_pre;
	}

	public int getCheck_pre() {
		return check_pre;
	}

	public int getEdit_pre() {
		return edit_pre;
	}

	public int getStatus() {
		return status;
	}

	public void setAdd_active_pre(int add_active_pre) {
		this.add_active_pre = add_active_pre;
	}

	public void setAdd_notice_pre(int add_notice_pre) {
		this.add_notice_pre = add_notice_pre;
	}

	public void setCheck_pre(int check_pre) {
		this.check_pre = check_pre;
	}

	public void setEdit_pre(int edit_pre) {
		this.edit_pre = edit_pre;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	

}
