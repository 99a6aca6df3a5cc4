/*
 * Handles the second call button of the dialog from ContactsAdapter.showCallDialog: it dials the
 * adapter's shotPhone, which ContactPhoneListener stores first, and then closes the dialog.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.OtherUtil;

class CallSecondDialogListener implements View.OnClickListener {
	final ContactsAdapter adapter;

	CallSecondDialogListener(ContactsAdapter contactsAdapter) {
		adapter = contactsAdapter;
	}

	public void onClick(View v) {
		OtherUtil.call(adapter.context, adapter.shotPhone);
		AbDialogUtil.removeDialog(adapter.context);
	}

}
