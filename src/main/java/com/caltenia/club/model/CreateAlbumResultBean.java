/*
 * Carries only the status code of the reply, with a getter and setter.
 */
package com.caltenia.club.model;


/**
 * Reply of create_xiangche / upload_xiangche_img.
 */
public class CreateAlbumResultBean {
	private int status;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
