/*
 * Keeps the character counter of the post editor in step with its text, rewriting it after every
 * edit.
 */
package com.caltenia.club.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.caltenia.club.lib.util.StringUtils;

class FabiaoContentWatcher implements TextWatcher {

	final FabiaoDongtaiActivity activity;

	FabiaoContentWatcher(FabiaoDongtaiActivity activity) {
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
		String txt = activity.contentEdit.getText() + "";
		// Counts the UTF-16 chars of the whole field, so "hello" shows 5/100; text that
		// StringUtils.isEmpty2 treats as empty shows 0/100.
		if (!StringUtils.isEmpty2(txt)) {
			activity.countText.setText("" + txt.length() + "/100");
		} else {
			activity.countText.setText("0/100");
		}
	}

}
