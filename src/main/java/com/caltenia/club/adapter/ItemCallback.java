/*
 * Callback reporting a list position that was selected or removed.
 */
package com.caltenia.club.adapter;

public interface ItemCallback {

	void onItemSelected(int position);

	void onItemRemoved(int position);
	
}
