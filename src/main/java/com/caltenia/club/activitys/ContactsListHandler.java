/*
 * Handles the reply to the contacts-list request. On status 1 it parses the contacts for the
 * current user and hands them to the activity. It then shows the list if it has entries and shows
 * the help button otherwise. When the request ends, on success or failure, it removes the progress
 * dialog and stops the refresh spinner.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ContactsBean;

/**
 * 通讯录列表回调
 */
class ContactsListHandler extends AsyncHttpResponseHandler {
	final ContactsActivity activity;

	ContactsListHandler(ContactsActivity activity) {
		super();
		this.activity = activity;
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
		// Clears the pull-to-refresh spinner after both success and failure.
		activity.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			activity.showToast(MessageStrings.fetchFailed);
		} else {// 数据加载成功
			if (content != null) {
				// 先把BOM 给去掉
				if (content.startsWith("\ufeff")) {
					String markString = "\ufeff";
					while (content.startsWith(markString)) {
						content = content.substring(markString.length());
					}
				}
			}
			int status = JsonUtils.getStatus(content);
			// Stays null for any status other than 1, which leads to the else branch below and
			// shows the help button.
			ContactsBean contacts = null;
			switch (status) {
			case 1:
				contacts = JsonUtils.getContactsData(content,
						activity.currentUserId);
				activity.onContactsLoaded(contacts);
				break;
			}
			// A null bean, a null list and an empty list all count as no contacts; for example,
			// status 0 or a list of size 0 both hide the list and show the help button.
			if (contacts != null && contacts.getList() != null
					&& contacts.getList().size() > 0) {
				activity.helpButton.setVisibility(View.GONE);
				activity.contactListView.setVisibility(View.VISIBLE);
			} else {
				activity.helpButton.setVisibility(View.VISIBLE);
				activity.contactListView.setVisibility(View.GONE);
			}
		}
	}

}
