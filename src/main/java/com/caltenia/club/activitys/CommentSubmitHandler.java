/*
 * Receives the result of sending a comment or reply from the notification post detail screen.
 * onStart shows a progress dialog. onSuccess reads the status field; on status 1 it clears the
 * input, hides the face panel and keyboard, and reloads the first page. onFinish removes the
 * dialog, resets reply mode and re-enables the send button. isNewComment, set by the click
 * listeners, chooses between the comment and reply messages.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitHandler extends AsyncHttpResponseHandler {
	final ClubTalkDetail_from_notify_Activity activity;

	CommentSubmitHandler(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		LogUtil.debugD("onFailure ==>" + arg0.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {

		LogUtil.debugD("onFinish");

		activity.removeProgressDialog();

		// Reply mode lasts for one send only: once a reply finishes, whether it worked or not, the
		// input goes back to new-comment mode.
		if (!activity.isNewComment) {

			activity.isNewComment = true;

			activity.commentEditText.setHint("请输入评论内容");
		}

		// Re-enabling the button in onFinish covers success and failure alike.
		activity.sendButton.setClickable(true);
	}

	@Override
	public void onStart() {

		LogUtil.debugD("onStart");

		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int arg0, String arg1) {

		LogUtil.debugD("onSuccess = " + arg1);

		if (arg1 != null) {

			// 去掉返回json中可能包含的\ufeff
			if (null != arg1 && arg1.startsWith("\ufeff")) {
				while (arg1.startsWith("\ufeff"))
					arg1 = arg1.substring(1);
			}

			JSONObject obj;
			try {
				obj = new JSONObject(arg1);
				int status = obj.getInt("status");

				// Status 1 is success, 0 is failure and -1 is empty content; any other value shows
				// nothing.
				switch (status) {
				case 1:
					if (activity.isNewComment) {
						activity.showToast(MessageStrings.commentSuccess);
					} else {
						activity.showToast(MessageStrings.replyPostSuccess);
					}
					activity.commentEditText.setText("");
					activity.facePanel.hideFaceView();
					activity.dissJianPan();
					activity.loadFirstPage();
					break;
				case 0:
					if (activity.isNewComment) {
						activity.showToast(MessageStrings.commentFailed);
					} else {
						activity.showToast(MessageStrings.replyPostFailed);
					}
					break;
				case -1:
					if (activity.isNewComment) {
						activity.showToast(MessageStrings.contentEmpty);
					} else {
						activity.showToast(MessageStrings.replyEmpty);
					}
					break;
				default:
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast(MessageStrings.dataError);
			}
		}
	}
}
