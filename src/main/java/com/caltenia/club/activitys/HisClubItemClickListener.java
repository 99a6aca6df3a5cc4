/*
 * Opens the club screen for a tapped row of HisClubActivity's club list, passing the club's id as
 * a string extra named shetuan_id.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.MyShetuanListBean;

class HisClubItemClickListener implements AdapterView.OnItemClickListener {
    final HisClubActivity activity;

    HisClubItemClickListener(HisClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the list has any footer, and the position indexes clubList
        // directly, with no header offset.
        if (this.activity.listView.getFooterViewsCount() <= 0) {
            MyShetuanListBean.ShetuanListBean club = this.activity.clubList.get(position);
            Intent intent = new Intent(this.activity, ClubNojoinActivity.class);
            intent.putExtra("shetuan_id", String.valueOf(club.getShetuan_id()));
            this.activity.startActivity(intent);
        }

    }
}
