/*
 * Holder of public fields with no methods: a status code, an id, several image and text strings,
 * and three long time values.
 */
package com.caltenia.club.model;

public class HongbaoBean {
	public int status;//1 表示拥有红包； 2.表示没有红包；3.活动表示暂未开始；4活动表示已经结束
	public int hongbao_id;
	public String img_hongbao;
	public String img_top;
	public String img_center;
	public String img_botton;
	public String img_start;
	public String img_nostart;
	public String user_num;
	public String content;
	public String url;
	public long end_time;
	public long start_time;
	public long leave_time;//剩余时间
	public String msg;
	
}
