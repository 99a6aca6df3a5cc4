/*
 * Click handler on the join dialog. It opens JoinClubAndChoiseActivity with the existing club's id
 * as shetuan_id and request code 118, then dismisses the dialog and finishes the create-club
 * activity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;

class JoinClubListener implements View.OnClickListener {
        final CreateClubActivity activity;
        private final String shetuanId;

        JoinClubListener(CreateClubActivity activity, String shetuanId) {
            this.activity = activity;
            this.shetuanId = shetuanId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, JoinClubAndChoiseActivity.class);
            intent.putExtra("shetuan_id", shetuanId);
            activity.startActivityForResult(intent, 118);
            activity.joinDialog.dismiss();
            activity.finish();
        }
    }
