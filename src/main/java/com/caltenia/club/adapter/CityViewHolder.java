/*
 * Caches the name label and check icon of one city row.
 */
package com.caltenia.club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
    TextView nameView;
    ImageView checkIcon;
}
