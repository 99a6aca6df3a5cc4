package com.caltenia.club.activitys;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * Sorts pairs newest first by their Long key, for example 200 before 100.
 */
class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {

	/**
	 * The comparator only stores this activity; the comparison never reads it.
	 */
	final MsgActivity activity;

	public int comparePairs(Pair<Long, EMConversation> lhs,
			Pair<Long, EMConversation> rhs) {
		// Equal or both-null keys compare as 0; a null key on only one side throws when it is
		// unboxed.
		if (lhs.first == null ? rhs.first == null : lhs.first.equals(rhs.first)) {
			return 0;
		} else if (rhs.first > lhs.first) {
			return 1;
		} else {
			return -1;
		}
	}

	@Override
	public int compare(Pair<Long, EMConversation> lhs,
			Pair<Long, EMConversation> rhs) {
		return comparePairs(lhs, rhs);
	}

	ConversationTimeComparator(MsgActivity activity) {
		this.activity = activity;
	}
}
