package com.caltenia.club.config;

/**
 * SharedPreferences keys of the unread counts, each used as KEY + user id.
 */
public class UnreadKeys {

	/** 系统通知 */
	public static final String unReadSysCountKey = "unread_sys_count_";

	/** 评论通知 */
	public static final String unReadCommentCountKey = "unread_comment_count_";
}
