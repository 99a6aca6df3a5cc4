/*
 * Handles the reply to an exit or disband request sent from ClubHasjoinActivity. The action code
 * given at construction picks which message table applies to the status read from the body. Action
 * 0 is the exit request and reloads the dynamics list on success. Actions 1 and 2 share one table
 * that flips shetuanInfo's is_over flag and the disband button text.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class ClubJoinResponseHandler extends AsyncHttpResponseHandler {
	final ClubHasjoinActivity activity;
	/**
	 * Action code taken from the constructor's updateTotal argument. The apply click listener
	 * passes 0, 1 or 2; any other value shows nothing.
	 */
	private int action;

	public ClubJoinResponseHandler(ClubHasjoinActivity instance,
			int updateTotal) {
		super();
		activity = instance;
		action = updateTotal;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("ClubFragment loadingdata onFinish");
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
			int status = JsonUtils.getStatus(content);

			switch (action) {
			case 0:
				switch (status) {
				case 1:
					activity.showToast("申请成功");
					activity.refreshDongtaiList();
					break;
				case 0:
					activity.showToast("申请失败");
					break;
				case -1:
					activity.showToast("参数不足");
					break;
				case -3:
					activity.showToast("已申请，等待审核中  ");
					break;
				case -2:
					activity.showToast("已退出或未加入过该社团");
					break;
				default:
					break;
				}
				break;
			case 1:
			case 2:
				switch (status) {
				case 1:
					// Success toggles the state: is_over 0 becomes 1 and the button switches to
					// the cancel text, while 1 goes back to 0. shetuanInfo must already be loaded
					// by the info request.
					if (activity.shetuanInfo.getIs_over() == 0) {
						activity.shetuanInfo.setIs_over(1);
						activity.showToast("已提交申请");
						activity.disbandText.setText("取消解散");
					} else {
						activity.showToast("已取消解散社团");
						activity.shetuanInfo.setIs_over(0);
						activity.disbandText.setText("解散社团");
					}
					break;
				case 0:
					activity.showToast("申请失败");
					break;
				case -1:
					activity.showToast("社团或会员id为空");
					break;
				case -2:
					activity.showToast("非社团创建者");
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}
}
