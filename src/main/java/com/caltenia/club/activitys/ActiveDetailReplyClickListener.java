/*
 * Turns a tap on a reply under a comment into the state for the comment box. It reads the tapped
 * reply from the activity's commentBeans and writes the reply target into shared fields on the
 * activity. It then sets the input hint and makes sure the input panel is shown.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import com.caltenia.club.model.ActivePinlunListBean;

import java.util.List;

class ActiveDetailReplyClickListener implements ExpandableListView.OnChildClickListener {

	final ActiveDetail2Activity activity;

	ActiveDetailReplyClickListener(ActiveDetail2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2,
								int arg3, long arg4) {

		// arg2 is the group (comment) index and arg3 the child (reply) index; reply_info is used
		// when present, and reply_list only when reply_info is null.
		List<ActivePinlunListBean.ReplyInfo> replys = activity.commentBeans.get(arg2)
				.getReply_info();
		List<ActivePinlunListBean.ReplyInfo> replys2 = activity.commentBeans.get(arg2)
				.getReply_list();

		if (replys != null) {
			activity.extraString2 = replys.get(arg3).getFrom_user_id() + "";
			// Tapping one's own reply sets replyMode and the plain comment hint; extraString1 and
			// extraString3 then keep whatever values they held before.
			if (activity.userId.equals(activity.extraString2)) {
				activity.replyMode = true;
				activity.commentEdit.setHint("输入评论内容");
			} else {
				activity.extraString1 = activity.commentBeans.get(arg2).getId()
						+ "";
				activity.extraString3 = replys.get(arg3).getFrom_user_name()
						+ "";
				activity.replyMode = false;
				activity.commentEdit.setText("");
				activity.commentEdit.setHint("回复 " + activity.extraString3
						+ ":");
			}
		} else if (replys2 != null) {
			activity.extraString2 = replys2.get(arg3).getFrom_user_id() + "";
			if (activity.userId.equals(activity.extraString2)) {
				activity.replyMode = true;
				activity.commentEdit.setHint("输入评论内容");
			} else {
				activity.extraString1 = activity.commentBeans.get(arg2).getId()
						+ "";
				activity.extraString3 = replys2.get(arg3).getFrom_user_name()
						+ "";
				activity.replyMode = false;
				activity.commentEdit.setText("");
				activity.commentEdit.setHint("回复 " + activity.extraString3
						+ ":");
			}
		} else {
			activity.replyMode = true;
			activity.commentEdit.setHint("输入评论内容");
		}

		// The panel slides in only when it is GONE, so repeated taps don't replay the animation.
		if (activity.faceLayout.getVisibility() == View.GONE) {
			activity.faceLayout.startAnimation(activity.slideInAnim);
			activity.faceLayout.setVisibility(View.VISIBLE);
		}

		// Returning false leaves the click unconsumed.
		return false;
	}

}
