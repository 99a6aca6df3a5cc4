package com.caltenia.club.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;

/**
 * Looks the club up by its number while it is typed; the result is shown under the input.
 */
class JoinClubTextWatcher implements TextWatcher {
	final JoinClubActivity activity;

	JoinClubTextWatcher(JoinClubActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String code = (s + "").trim();
		// Reset before the lookup, so the previous club cannot be used until the new answer
		// arrives.
		activity.clubFound = false;
		// Must be set before the handler is built, because the handler captures it.
		activity.clubNumber = code;
		// An empty number hides the tips and sends no request.
		if (StringUtils.isEmpty2(code)) {
			activity.tipContainer.setVisibility(View.GONE);
		} else {
			ClubApi.searchShetuanByNo(activity.httpUtils, activity.userIdStr, code, new JoinClubSearchHandler(activity));
		}
	}
}
