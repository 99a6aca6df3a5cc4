/*
 * Applies the result of a like or unlike request on the post detail screen to ganHuo, the given
 * label and the activity result. The server's status field decides success, and only status 1
 * changes any state. On success the like flag and count on ganHuo change and the TextView is
 * relabeled. An OK result carries zan, position and ifSuccess for the screen that opened this one.
 * A progress dialog covers the request.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.widget.TextView;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TalkLikeHandler extends AsyncHttpResponseHandler {
	/**
	 * Type 1 handles a like and type 2 an unlike; any other value ignores the response.
	 */
	private int type;
	final ClubTalkDetailActivity activity;
	private TextView textView;

	public TalkLikeHandler(ClubTalkDetailActivity activity, int type,
			TextView view) {
		this.activity = activity;
		this.type = type;
		this.textView = view;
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
				switch (type) {
				case 1:

					if (status == 1) {
						activity.showToast("点赞成功");
						activity.ganHuo.setHas_like(1);
						activity.ganHuo.setLike_num(activity.ganHuo
								.getLike_num() + 1);
						textView.setText("已赞");
						Intent it = new Intent();
						it.putExtra("zan", true);
						it.putExtra("position", activity.position);
						it.putExtra("ifSuccess", true);
						// Setting the result does not finish the activity; the caller receives it
						// when this screen closes.
						activity.setResult(-1, it);
					} else {
						activity.showToast("点赞失败");
					}
					break;
				case 2:
					if (status == 1) {
						activity.showToast("取消点赞成功");
						activity.ganHuo.setHas_like(0);
						// Unlike never drops the count below zero: 5 becomes 4, 1 becomes 0, and 0
						// stays 0.
						if (activity.ganHuo.getLike_num() > 1) {
							activity.ganHuo.setLike_num(activity.ganHuo
									.getLike_num() - 1);
						} else {
							activity.ganHuo.setLike_num(0);
						}
						textView.setText("点赞");
						Intent it = new Intent();
						it.putExtra("zan", false);
						it.putExtra("position", activity.position);
						it.putExtra("ifSuccess", true);
						activity.setResult(-1, it);
					} else {
						activity.showToast("取消点赞失败");
					}
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				// A malformed body is only printed, and no toast tells the user.
				e.printStackTrace();
			}
		}
	}
}
