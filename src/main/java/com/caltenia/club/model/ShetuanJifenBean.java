/*
 * Holds integer counts, flags and a status code as public fields that callers read and write
 * directly, with no accessors.
 */
package com.caltenia.club.model;

public class ShetuanJifenBean {
	public int active_num;
	public int check_shetuan;
	public int identification_status;
	public int is_identification;
	public int is_images;
	public int is_perfect_infomation;
	public int like_num;
	public int login_user;
	public int status;
	public int total_shetuan;
	public int total_user;

}
