package com.caltenia.club.im.db;

import android.content.Context;

/**
 * Invite messages (friend/group requests) kept per sender; removed together with a conversation.
 */
public class InviteMessgeDao {
	static final String TABLE_NAME = "new_friends_msgs";
	static final String COLUMN_NAME_ID = "id";
	static final String COLUMN_NAME_FROM = "username";
	static final String COLUMN_NAME_REASON = "reason";
	static final String COLUMN_NAME_TIME = "time";

	private final DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	public void deleteMessage(String from) {
		dbHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[] { from });
	}
}
