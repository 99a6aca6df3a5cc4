/*
 * Interprets the server's reply to a like, unlike, save or unsave request for ClubNojoinActivity,
 * with the action set by actionType at construction. The reply's integer status picks the outcome
 * and actionType picks the message. Only status 1 changes state: it updates has_save, has_like and
 * like_num on shetuanInfo and the text of saveButton or likeButton. onStart and onFinish show and
 * remove the progress dialog around the request.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LikeSaveHandler extends AsyncHttpResponseHandler {

	final ClubNojoinActivity activity;
	int actionType;// 1=收藏 3=取消收藏 4=取消点赞 其他=点赞

	public LikeSaveHandler(ClubNojoinActivity activity, int type) {
		this.activity = activity;
		this.actionType = type;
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
		if (null != arg1) {
			// 去掉开头的 BOM
			if (arg1 != null && arg1.startsWith("\ufeff")) {
				while (arg1.startsWith("\ufeff")) {
					arg1 = arg1.substring(1);
				}
			}

			try {
				JSONObject obj = new JSONObject(arg1);
				// getInt throws JSONException when "status" is missing or not a number, and the
				// catch then shows the network-error toast. A status outside -2 to 1 matches no
				// case and shows nothing.
				switch (obj.getInt("status")) {
				case -2:// 已点赞\收藏
					if (actionType == 1) {
						activity.showToast(MessageStrings.alreadyCollectedClub);

					} else if (actionType == 3) {
						activity.showToast(MessageStrings.uncollectFailed);
					} else {
						activity.showToast(MessageStrings.alreadyLiked);
					}
					break;
				// For -1, every type except 3 shows the same empty-id message.
				case -1:// 参数不全
					if (actionType == 1) {
						activity.showToast(MessageStrings.objectOrMemberIdEmpty);
					} else if (actionType == 3) {
						activity.showToast(MessageStrings.uncollectFailed);
					} else {
						activity.showToast(MessageStrings.objectOrMemberIdEmpty);
					}
					break;
				case 0:// 保存失败
					if (actionType == 1) {
						activity.showToast(MessageStrings.collectFailed);
					} else if (actionType == 3) {
						activity.showToast(MessageStrings.uncollectFailed);
					} else {
						activity.showToast(MessageStrings.likeFailed);
					}
					break;
				case 1:// 保存成功
					if (actionType == 1) {
						activity.showToast(MessageStrings.clubCollectSuccess);
						// Saving sets has_save to 1 and the button text; the unsave branch below
						// sets them back.
						activity.shetuanInfo.setHas_save(1);
						activity.saveButton.setText("已收藏");
					} else if (actionType == 3) {
						activity.showToast(MessageStrings.uncollectSuccess);
						activity.saveButton.setText("收藏");
						activity.shetuanInfo.setHas_save(0);
					} else if (actionType == 4) {
						activity.showToast(MessageStrings.unlikeSuccess);
						activity.shetuanInfo.setHas_like(0);
						// Unlike lowers the cached like_num by one, e.g. 5 becomes 4, so the count
						// stays in step without a reload.
						int like = activity.shetuanInfo.getLike_num();
						activity.shetuanInfo.setLike_num(like - 1);
						activity.likeButton.setText("点赞");
					} else {
						activity.showToast(MessageStrings.clubLikeSuccess);
						activity.shetuanInfo.setHas_like(1);
						// A new like raises the cached like_num by one, e.g. 4 becomes 5.
						int like = activity.shetuanInfo.getLike_num();
						activity.shetuanInfo.setLike_num(like + 1);
						// Sets the "RefreshClubHome" flag only on a new like, not on unlike or on
						// save.
						SharedPreferencesUtil.saveBoolean(activity, "RefreshClubHome",
								true);
						activity.likeButton.setText("已点赞");
					}
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast(MessageStrings.networkError);
			}

		}
	}

}
