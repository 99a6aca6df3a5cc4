/*
 * Opens the comment screen for one post of a DongtaiAdapter row when the viewer is logged in, and
 * shows a not-logged-in toast otherwise.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.caltenia.club.activitys.PinglunActivity;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.DongtaiListBean.DongtaiBean;

import java.io.Serializable;

class CommentClickListener implements View.OnClickListener {
	final DongtaiAdapter adapter;
	private final int position;

	CommentClickListener(DongtaiAdapter dongtaiAdapter, int position) {
		adapter = dongtaiAdapter;
		this.position = position;
	}

	public void onClick(View v) {
		// A non-empty adapter userId counts as logged in; position indexes dongtaiList directly,
		// the same way the adapter's getView does.
		if (!StringUtils.isEmpty2(adapter.userId)) {
			final Intent intent = new Intent(adapter.activity, PinglunActivity.class);
			final Bundle bundle = new Bundle();
			final DongtaiBean bean = adapter.dongtaiList.get(position);
			bundle.putSerializable("dongtaiBean", (Serializable) bean);
			bundle.putString("shetuanName", adapter.shetuanName);
			intent.putExtras(bundle);
			// The result returns to the activity's onActivityResult under request code 1088; the
			// extras hold the bean under "dongtaiBean" and the adapter's shetuanName.
			adapter.activity.startActivityForResult(intent, 1088);
		} else {
			Toast.makeText(adapter.activity, MessageStrings.notLoggedIn, Toast.LENGTH_SHORT).show();
		}
	}

}
