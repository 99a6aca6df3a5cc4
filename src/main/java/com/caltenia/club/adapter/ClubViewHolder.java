/*
 * Caches the title label and check icon of one club row.
 */
package com.caltenia.club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClubViewHolder {
	TextView titleView;
	ImageView checkIcon;
}
