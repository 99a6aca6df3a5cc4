package com.caltenia.club.model;

import java.util.List;

/**
 * The activity tags (active_tag_list).
 */
public class ActiveTagListBean {
	public int status;
	/**
	 * Public fields with no accessors; list is null when nothing fills it.
	 */
	public List<String> list;
}
