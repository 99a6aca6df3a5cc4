package com.caltenia.club.activitys;

/**
 * Callback a tab of MyActiveActivity registers so that the screen can ask it to reload.
 */
public interface RefreshCallback {
	void refresh();
}
