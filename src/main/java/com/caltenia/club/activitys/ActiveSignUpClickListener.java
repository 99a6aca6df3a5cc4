/*
 * Handles the confirm button of the sign-up dialog in ActiveDetail2Activity. If the user is
 * already signed up, it sends a cancel request. Otherwise it signs up at once, or opens
 * FillRegistrationInfoActivity for a result when the activity asks for extra registration info.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.util.StringUtils;

class ActiveSignUpClickListener implements View.OnClickListener {

	final ActiveDetail2Activity activity;

	ActiveSignUpClickListener(ActiveDetail2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		// Only an is_baoming that prints as "1" counts as signed up. Any other value, including an
		// empty one, leads to the sign-up branch.
		if (!StringUtils.isEmpty2(new StringBuilder().append(activity.activeBean.getIs_baoming()).toString())
				&& new StringBuilder().append(activity.activeBean.getIs_baoming()).toString().equals("1")) {
			ActiveApi.cancelBaoming(activity.app.getHttpUtils(), new StringBuilder().append(activity.activeBean.getId()).toString(), new StringBuilder().append(activity.user.getUser_id())
					.toString(), new ActiveSignUpResponseHandler(activity, false));

		} else {
			// With no extra info required, it signs up directly from the stored user profile and
			// passes empty strings for two of the fields.
			if (StringUtils.isEmpty(activity.activeBean.getBaoming_add_info())) {
				ActiveApi.signUpActive(activity.app.getHttpUtils(), new StringBuilder().append(activity.activeBean.getId()).toString(), new StringBuilder().append(activity.user
						.getUser_id()).toString(), activity.user.getUser_name(), activity.user.getPhone(), "",
						new StringBuilder().append(activity.user.getSex()).toString(), "", activity.user.getSchool_year(), new ActiveSignUpResponseHandler(activity, true));
			} else {
				Intent mIntent = new Intent(activity, FillRegistrationInfoActivity.class);
				mIntent.putExtra("active", activity.activeBean);
				// The reply comes back to ActiveDetail2Activity under request code 1003.
				activity.startActivityForResult(mIntent, 1003);
			}
		}

		// Reached in every branch, so the dialog closes whatever the request's outcome.
		activity.signUpDialog.dismiss();
	}
}
