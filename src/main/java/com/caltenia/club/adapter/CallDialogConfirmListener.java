/*
 * Handles the confirm button of the dialog from ContactsAdapter.showCallDialog: it dials the
 * adapter's selectedPhone and then closes the dialog through AbDialogUtil.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.OtherUtil;

class CallDialogConfirmListener implements View.OnClickListener {
	final ContactsAdapter adapter;

	CallDialogConfirmListener(ContactsAdapter contactsAdapter) {
		adapter = contactsAdapter;
	}

	public void onClick(View v) {
		OtherUtil.call(adapter.context, adapter.selectedPhone);
		AbDialogUtil.removeDialog(adapter.context);
	}

}
