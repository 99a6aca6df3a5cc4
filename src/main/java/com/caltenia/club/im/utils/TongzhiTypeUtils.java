package com.caltenia.club.im.utils;

import com.easemob.chat.EMMessage;

/**
 * Notices come as chat messages from "admin" whose attribute "type" names the notice: 1-3 member review,
 * 4/5/8/9/10/22/23/24 club news, 6/7 comment and reply, 11 club event, 12/15/18 event detail, 13/14/20/21 plain
 * alerts, 16 club notice, 17 event notice, 19 feedback answer, 25 system notice, 26 red packet.
 */
public class TongzhiTypeUtils {
	/** The notice type of an admin message; -1 for no message, another sender, or no/unreadable type. */
	public static int getAttributeType(EMMessage message) {
		if (message == null || !"admin".equals(message.getFrom())) {
			return -1;
		}
		try {
			return Integer.parseInt(message.getStringAttribute("type", "-1").trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
