/*
 * Callback that reports an avatar action by its list position.
 */
package com.caltenia.club.adapter;

public interface AvatarListener{
	void onItemAction(int position);
}
