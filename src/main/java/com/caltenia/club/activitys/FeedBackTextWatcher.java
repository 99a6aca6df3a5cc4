/*
 * Updates the remaining-characters hint of the feedback field after each edit.
 */
package com.caltenia.club.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.caltenia.club.lib.util.StringUtils;

class FeedBackTextWatcher implements TextWatcher {

	final FeedBackActivity activity;

	FeedBackTextWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = activity.contentEdit.getText() + "";
		if (StringUtils.isEmpty2(content)) {
			activity.hintText.setText("还可以输入100个字");
		} else {
			// Remaining is 100 minus the length, so 30 characters show 70; the value is not
			// clamped, so 105 characters show -5.
			int num = 100 - content.length();
			activity.hintText.setText("还可以输入" + num + "个字");
		}
	}

}
