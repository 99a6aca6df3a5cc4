/*
 * Callback that reports the position of a selected list item.
 */
package com.caltenia.club.adapter;

public interface OnItemPraiseListener{  
	void onItemSelected(int position);
}
