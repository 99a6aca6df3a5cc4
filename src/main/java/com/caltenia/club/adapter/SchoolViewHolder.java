/*
 * Caches the name label and check icon of one school row.
 */
package com.caltenia.club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SchoolViewHolder {
	TextView nameView;
	ImageView checkIcon;
}
