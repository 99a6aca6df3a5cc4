/*
 * Reports the result of deleting a comment on the notification post detail screen and shows a
 * progress dialog while the request runs. Status 1 reloads the first page and shows a success
 * toast. Statuses 0 and -1 show the same failure toast. Network failures show the network error
 * message.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ReviewDeleteHandler extends AsyncHttpResponseHandler {
	final ClubTalkDetail_from_notify_Activity activity;

	ReviewDeleteHandler(ClubTalkDetail_from_notify_Activity activity) {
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

				switch (status) {
				case 1:
					activity.loadFirstPage();
					activity.showToast("删除成功");
					break;
				case 0:
					activity.showToast("删除失败");
					break;
				case -1:
					activity.showToast("删除失败");
					break;
				default:
					// Unknown status values are ignored without any message.
					break;
				}

			} catch (JSONException e) {
				// Bad JSON or a missing status is only printed, with no toast.
				e.printStackTrace();
			}

		}
	}
}
