/*
 * Closes the delete confirmation dialog opened by DeleteClickListener without sending any request,
 * reaching the activity through the parent listener's adapter.
 */
package com.caltenia.club.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.caltenia.club.lib.util.AbDialogUtil;

class CancelDeleteClickListener implements OnClickListener {
	
	final DeleteClickListener parent;

	CancelDeleteClickListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		AbDialogUtil.removeDialog(parent.adapter.activity);
	}
}
