/*
 * When a contact has no short number, dials it at once; otherwise stores both numbers on the
 * adapter and opens its two-button call dialog.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ContactsBean;
import com.caltenia.club.model.ContactsBean.ContactBean;

class ContactPhoneListener implements View.OnClickListener {
	final ContactsAdapter adapter;
	private final ContactsBean.ContactBean bean;

	ContactPhoneListener(ContactsAdapter contactsAdapter, ContactBean bean) {
		adapter = contactsAdapter;
		this.bean = bean;
	}

	public void onClick(View v) {
		// Appending "" turns the value into a String before the emptiness test.
		adapter.shotPhone = bean.getShot_phone() + "";
		if (StringUtils.isEmpty2(adapter.shotPhone)) {
			String phone = (String) v.getTag();
			OtherUtil.call(adapter.context, phone);

		} else {
			// Both fields must be set before showCallDialog, because the dialog's buttons read
			// them only when tapped.
			adapter.selectedPhone = bean.getPhone() + "";
			adapter.showCallDialog();
		}

	}

}
