/*
 * Starts an SMS, through OtherUtil.sms, to the number that ContactsAdapter.getView stored as the
 * button's tag.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.OtherUtil;

class ContactSmsListener implements View.OnClickListener {
	final ContactsAdapter adapter;

	ContactSmsListener(ContactsAdapter contactsAdapter) {
		adapter = contactsAdapter;
	}

	public void onClick(View v) {
		String sms = (String) v.getTag();
		OtherUtil.sms(adapter.context, sms);
	}

}
