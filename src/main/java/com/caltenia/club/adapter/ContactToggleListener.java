/*
 * Flips the send flag of the contact whose position ContactsAdapter stored as the check layout's
 * tag, then refreshes the list so the checkbox redraws.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.model.ContactsBean.ContactBean;

class ContactToggleListener implements View.OnClickListener {
	final ContactsAdapter adapter;

	ContactToggleListener(ContactsAdapter contactsAdapter) {
		adapter = contactsAdapter;
	}

	public void onClick(View v) {
		try {
			final int position = (Integer) v.getTag();
			final ContactBean contact = adapter.contacts.get(position);
			contact.setSend(!contact.isSend());
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
