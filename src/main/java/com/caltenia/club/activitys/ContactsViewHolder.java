/*
 * Plain holder for the widgets, contact lists and single contacts that ContactsActivity code reads
 * and writes directly through package-private fields; it has no behaviour beyond keeping a
 * reference to its activity.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.adapter.StrPosItemAdapter;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;

/**
 * Holds the views and lists used by {@link ContactsActivity}.
 */
class ContactsViewHolder {
    final ContactsActivity activity;

    TextView titleText;
    ImageView titleIcon;

    TextView subtitleText;
    ImageView subtitleIcon;

    TextView contentText;
    ImageView contentIcon;

    TextView footerText;
    ImageView footerIcon;

    ImageView emptyIcon;
    ListView contactListView;


    ArrayList<StrPosItemBean> allContacts;
    ArrayList<StrPosItemBean> selectedContacts;

    StrPosItemBean ownerContact;
    StrPosItemBean targetContact;

    StrPosItemBean creatorContact;
    StrPosItemBean selectedContact;
    ArrayList<StrPosItemBean> invitedContacts;
    ArrayList<StrPosItemBean> pendingContacts;

    StrPosItemAdapter contactAdapter;
    View headerView;

    /**
     * Only the activity is set here, so every other field starts as null until code outside this
     * class assigns it.
     */
    ContactsViewHolder(ContactsActivity activity) {
        this.activity = activity;
    }
}
