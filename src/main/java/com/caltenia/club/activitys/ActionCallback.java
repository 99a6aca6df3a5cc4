package com.caltenia.club.activitys;

/**
 * Called by MyClubActivity on resume, after it has reloaded the red-point records, so the joined
 * club list can redraw its red points.
 */
public interface ActionCallback {
	/**
	 * The records are already reloaded when this is called, so implementations only redraw.
	 */
	void refreshRedPoints();
}
