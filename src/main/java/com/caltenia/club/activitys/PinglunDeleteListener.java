/*
 * Turns a delete request for a comment id into a server call that deletes that review. It uses the
 * activity's shared httpUtils and a DeleteReviewHandler that receives the same id.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.GCHttpApi;
import com.caltenia.club.api2.DeleteCallback;

class PinglunDeleteListener implements DeleteCallback {

    final PinglunActivity activity;

    PinglunDeleteListener(PinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(int id) {
        GCHttpApi.deleteItem(activity.httpUtils, id + "", GCHttpApi.DeleteType.delete_review_for_review_id, new DeleteReviewHandler(activity, id));
    }
}
