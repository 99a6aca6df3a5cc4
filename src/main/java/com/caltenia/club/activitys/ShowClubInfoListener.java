/*
 * Click handler on the club-number dialog shown after a successful creation. It completes clubInfo
 * with the recorded attribute and type values and a member count of 1. It then bundles clubInfo
 * with the user id and a create_club flag and hands over to ChangeClubXXActivity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ShowClubInfoListener implements View.OnClickListener {
        final CreateClubActivity activity;

        ShowClubInfoListener(CreateClubActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, ChangeClubXXActivity.class);
            Bundle bundle = new Bundle();
            activity.clubInfo.setShetuan_style_name(activity.attributeIds);
            activity.clubInfo.setShetuan_type_name(activity.typeIds);
            activity.clubInfo.setUser_num(1);
            bundle.putSerializable("info", activity.clubInfo);
            bundle.putString("user_id", activity.userId);
            bundle.putBoolean("create_club", true);
            bundle.putString("str_style", activity.attributeIds);
            bundle.putString("str_type", activity.typeIds);
            intent.putExtras(bundle);
            // The dialog is dismissed before the activity leaves the stack and finishes, so it is
            // not left on a closing window.
            activity.clubNumberDialog.dismiss();
            activity.startActivity(intent);
            activity.activityStackUtil.removeActivity(activity);
            activity.finish();
        }
    }
