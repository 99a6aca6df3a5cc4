/*
 * Delete callback that sends a delete request for the given review id and passes the same id to a
 * DeleteTalkHandler for the reply.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.GCHttpApi;
import com.caltenia.club.api.GCHttpApi.DeleteType;
import com.caltenia.club.api2.DeleteCallback;

class TalkReviewDeleteListener implements DeleteCallback {

    final ClubTalkDetailActivity activity;

    TalkReviewDeleteListener(ClubTalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(int data) {
        // The id is sent as its decimal text, so 57 becomes "57".
        GCHttpApi.deleteItem(this.activity.httpUtils, new StringBuilder()
                .append(data).toString(),
                DeleteType.delete_review_for_review_id,
                new DeleteTalkHandler(this.activity, data));
    }

}
