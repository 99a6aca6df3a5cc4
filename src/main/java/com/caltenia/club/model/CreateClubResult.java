/*
 * Holds the status, id, shetuan_no and re_shetuan_no values as private fields behind plain getters
 * and setters.
 */
package com.caltenia.club.model;

public class CreateClubResult {
	public String getId() {
		return id;
	}
	public String getRe_shetuan_no() {
		return re_shetuan_no;
	}
	public String getShetuan_no() {
		return shetuan_no;
	}
	public int getStatus() {
		return status;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setRe_shetuan_no(String re_shetuan_no) {
		this.re_shetuan_no = re_shetuan_no;
	}
	public void setShetuan_no(String shetuan_no) {
		this.shetuan_no = shetuan_no;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * The text lists status, id and shetuan_no only; re_shetuan_no never appears in it.
	 */
	@Override
	public String toString() {
		return "CreateClubResult [status=" + status + ", id=" + id
				+ ", shetuan_no=" + shetuan_no + "]";
	}
	private int status;
	private String id;
	private String shetuan_no;
	private String re_shetuan_no;
	
}
