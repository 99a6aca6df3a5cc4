/*
 * Turns a delete request for a comment id into a delete_review_for_review_id call through
 * GCHttpApi on the activity's httpUtils, and ReviewDeleteHandler reports the outcome.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.GCHttpApi;
import com.caltenia.club.api.GCHttpApi.DeleteType;
import com.caltenia.club.api2.DeleteCallback;

class ReviewDeleteCallback implements DeleteCallback {
	final ClubTalkDetail_from_notify_Activity activity;

	ReviewDeleteCallback(ClubTalkDetail_from_notify_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void delete(int reviewId) {
		// The id is sent as a decimal string.
		GCHttpApi.deleteItem(activity.httpUtils, reviewId + "",
				DeleteType.delete_review_for_review_id,
				new ReviewDeleteHandler(activity));
	}
}
