/*
 * Caches the label, icon and indicator views of one menu row.
 */
package com.caltenia.club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {
	TextView label;
	ImageView icon;
	ImageView indicator;
}
