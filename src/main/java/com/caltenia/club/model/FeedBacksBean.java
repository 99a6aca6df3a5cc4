/*
 * Holder of public fields for a status and a list of static nested FeedBackBean records.
 */
package com.caltenia.club.model;

import java.util.List;

public class FeedBacksBean {
	/*反馈回复*/
	public static class FeedBackBean{
		public int type;//1用户 2回复
		public String content;
		public String add_time;
		
	}
	public int status;
	public List<FeedBackBean> list;
}
