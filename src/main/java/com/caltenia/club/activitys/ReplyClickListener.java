/*
 * Handles a tap on a reply under a comment on the notification post detail screen. It sets the
 * activity's shared reply fields the way the group listener does, but takes the target user from
 * the tapped reply. The face panel is opened if it is hidden.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import com.caltenia.club.model.DongtaiDetailBean.ReplyInfo;

import java.util.ArrayList;

class ReplyClickListener implements ExpandableListView.OnChildClickListener {
	final ClubTalkDetail_from_notify_Activity activity;

	ReplyClickListener(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		ArrayList<ReplyInfo> replys = activity.commentList.get(groupPosition)
				.getReply_info();

		// Without a reply list the tap simply switches to writing a new comment.
		if (replys != null) {

			activity.replyTargetName = replys.get(childPosition)
					.getFrom_user_id()
					+ "";

			if (activity.userIdText.equals(activity.replyTargetName)) {
				activity.isNewComment = true;
				activity.commentEditText.setHint("输入评论内容");
			} else {
				// replyCommentId takes the id of the group comment, not of the tapped reply.
				activity.replyCommentId = activity.commentList
						.get(groupPosition).getId() + "";
				activity.replyTargetId = replys.get(childPosition)
						.getFrom_user_name()
						+ "";

				activity.isNewComment = false;
				activity.commentEditText.setText("");
				activity.commentEditText.setHint("回复 " + activity.replyTargetId
						+ ":");
			}

		} else {

			activity.isNewComment = true;
			activity.commentEditText.setHint("输入评论内容");
		}

		if (activity.facePanel.getVisibility() == View.GONE) {
			activity.facePanel.startAnimation(activity.openAnim);
			activity.facePanel.setVisibility(View.VISIBLE);
		}

		// Returning false reports the child click as not handled.
		return false;
	}
}
