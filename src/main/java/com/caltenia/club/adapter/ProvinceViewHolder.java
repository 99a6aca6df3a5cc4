/*
 * Caches the name label of one province row.
 */
package com.caltenia.club.adapter;

import android.widget.TextView;

class ProvinceViewHolder {
	TextView nameView;
}
