/*
 * Handles the like or unlike reply for the post shown in ClubHasjoinActivity. The status is read
 * directly with JSONObject. Action 1 (like) or 2 (unlike) decides how a status of 1 updates the
 * icon, the text colour and the count, both on the passed views and on the activity's talkBean.
 * Any other status shows a failure toast. A progress dialog shows on start and is removed on
 * finish.
 */
package com.caltenia.club.activitys;

import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ClubLikeResponseHandler extends AsyncHttpResponseHandler {
	final ClubHasjoinActivity activity;
	private int action;
	/**
	 * The views to update are passed in rather than read from the activity, so the handler changes
	 * whichever pair the caller gave it.
	 */
	private ImageView likeIcon;
	private TextView likeText;

	public ClubLikeResponseHandler(ClubHasjoinActivity instance, int a,
			ImageView icon, TextView text) {
		super();
		this.activity = instance;
		action = a;
		likeIcon = icon;
		likeText = text;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content != null) {
			while (content != null && content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			int status;
			try {
				// A missing or non-integer status throws JSONException, which is caught below and
				// leaves the views unchanged.
				status = new JSONObject(content).getInt("status");
				switch (action) {
				case 1:
					if (status == 1) {
						activity.showToast("点赞成功");
						likeIcon.setImageResource(R.drawable.talk_icon_like_ok);
						likeText.setTextColor(activity.getResources().getColor(
								R.color.customPurple));
						activity.talkBean.setHas_like(1);
						activity.talkBean
								.setLike_num(activity.talkBean.getLike_num() + 1);
						likeText.setText(activity.talkBean.getLike_num() + "");
					} else {
						activity.showToast("点赞失败");
					}
					break;
				case 2:
					if (status == 1) {
						activity.showToast("取消点赞成功");
						likeIcon.setImageResource(R.drawable.talk_icon_like);
						likeText.setTextColor(activity.getResources().getColor(
								R.color.customGrey));
						activity.talkBean.setHas_like(0);
						// Unlike never takes the count below zero. With 3 likes it becomes 2 and
						// shows "2"; with 1 or 0 it becomes 0, and the label text replaces the
						// number.
						if (activity.talkBean.getLike_num() > 1) {
							activity.talkBean
									.setLike_num(activity.talkBean.getLike_num()
											- 1);
							likeText.setText(activity.talkBean.getLike_num()
									+ "");
						} else {
							activity.talkBean.setLike_num(0);
							likeText.setText("点赞");
						}
					} else {
						activity.showToast("取消点赞失败");
					}
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
