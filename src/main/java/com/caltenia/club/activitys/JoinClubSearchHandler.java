package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.SearchClubBean;

/**
 * Result of the club-number lookup: status 1 keeps the club and shows its name and school,
 * anything else shows the error line.
 */
class JoinClubSearchHandler extends AsyncHttpResponseHandler {
	final JoinClubActivity activity;
	/** The number this lookup is for; an answer for a number no longer typed is ignored. */
	private final String code;

	JoinClubSearchHandler(JoinClubActivity activity) {
		super();
		this.activity = activity;
		// Captured at construction, which the text watcher does right after it updates clubNumber.
		this.code = activity.clubNumber;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		// Drops replies that arrive out of order. If "12" is typed and then "123", the answer for
		// "12" is ignored.
		if (!code.equals(activity.clubNumber)) {
			return;
		}
		if (content != null) {
			while (content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}
			SearchClubBean bean = JsonUtils.getData(content, SearchClubBean.class);
			// With a null body the tip area is left as it was.
			activity.tipContainer.setVisibility(View.VISIBLE);
			if (bean != null && bean.getStatus() == 1) {
				activity.club = bean;
				activity.clubFound = true;
				activity.hintView.setText(bean.getName() + "（" + bean.getSchool_name() + "）");
				activity.hintView.setVisibility(View.VISIBLE);
				activity.errorView.setVisibility(View.GONE);
			} else {
				// A parse failure and any status other than 1 both show the error line. club keeps
				// its previous value.
				activity.clubFound = false;
				activity.hintView.setVisibility(View.GONE);
				activity.errorView.setVisibility(View.VISIBLE);
			}
		}
	}
}
