/*
 * Handles a tap on a top-level comment row on the notification post detail screen. It sets the
 * activity's shared reply fields (replyTargetName, replyCommentId, replyTargetId, isNewComment),
 * changes the input hint and opens the face panel. CommentSubmitHandler later reads isNewComment
 * to choose its messages.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import com.caltenia.club.lib.util.LogUtil;

class CommentClickListener implements ExpandableListView.OnGroupClickListener {
	final ClubTalkDetail_from_notify_Activity activity;

	CommentClickListener(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		activity.replyTargetName = activity.commentList.get(groupPosition)
				.getUser_id() + "";

		// When the tapped comment is the current user's own, the tap falls back to writing a new
		// comment rather than a reply to oneself.
		if (activity.userIdText.equals(activity.replyTargetName)) {
			activity.isNewComment = true;
			activity.commentEditText.setHint("输入评论内容");
		} else {
			LogUtil.debugE("user_id="
					+ activity.commentList.get(groupPosition).getUser_id());
			LogUtil.debugE("id="
					+ activity.commentList.get(groupPosition).getId());
			activity.replyCommentId = activity.commentList.get(groupPosition)
					.getId()
					+ "";
			activity.replyTargetId = activity.commentList.get(groupPosition)
					.getUser_name()
					+ "";
			LogUtil.debugE("user_name=" + activity.replyTargetId);

			activity.isNewComment = false;
			// Clearing the text stops a draft written for one target from being sent as a reply to
			// another.
			activity.commentEditText.setText("");
			activity.commentEditText.setHint("回复 " + activity.replyTargetId
					+ ":");
		}

		if (activity.facePanel.getVisibility() == View.GONE) {
			activity.facePanel.startAnimation(activity.openAnim);
			activity.facePanel.setVisibility(View.VISIBLE);
		}

		// Returning true consumes the click, so the group does not expand or collapse.
		return true;
	}
}
