package com.caltenia.club.model;

import java.io.Serializable;

/**
 * A QQ or WeChat user signing in: the QQ user info keys, and openId set by hand.
 */
public class QQThreeLoginBean implements Serializable {
	/**
	 * Every field is a String, so with Serializable the whole bean can go in an Intent extra.
	 */
	private String openId;
	private String nickname;
	private String gender;
	private String figureurl_qq_2;
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getFigureurl_qq_2() {
		return figureurl_qq_2;
	}
	public void setFigureurl_qq_2(String figureurl_qq_2) {
		this.figureurl_qq_2 = figureurl_qq_2;
	}
}
