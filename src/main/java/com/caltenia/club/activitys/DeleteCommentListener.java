/*
 * Deletion callback for a comment: it passes the comment id as a string to the review-deletion
 * API, and DeleteDongtaiResponseHandler handles the answer on the detail activity.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.api2.DeleteCallback;

class DeleteCommentListener implements DeleteCallback {
    final ActiveDetailActivity activity;
    DeleteCommentListener(ActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void delete(int id) {
        ActiveApi.deleteActiveReview(activity.httpUtils, id + "", new DeleteDongtaiResponseHandler(activity));
    }
}
