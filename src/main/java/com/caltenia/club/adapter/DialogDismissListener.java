/*
 * Closes the call dialog through AbDialogUtil without dialing when its cancel button is pressed.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.AbDialogUtil;

class DialogDismissListener implements View.OnClickListener {
	final ContactsAdapter adapter;

	DialogDismissListener(ContactsAdapter contactsAdapter) {
		adapter = contactsAdapter;
	}

	public void onClick(View v) {
		AbDialogUtil.removeDialog(adapter.context);
	}

}
