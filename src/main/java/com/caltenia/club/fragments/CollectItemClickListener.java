package com.caltenia.club.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.activitys.ClubNojoinActivity;
import com.caltenia.club.model.MyShetuanListBean.ShetuanListBean;

/**
 * Opens a collected club on the joined or not-joined screen depending on Has_join.
 */
class CollectItemClickListener implements OnItemClickListener {
    final MyCollectClub club;

    CollectItemClickListener(MyCollectClub myCollectClub) {
        this.club = myCollectClub;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps are ignored while a footer is shown.
        if (this.club.listView.getFooterViewsCount() <= 0) {
            ShetuanListBean item;
            int headerSize = this.club.listView.getHeaderViewsCount();
            if (headerSize > 0) {
                item = (ShetuanListBean) this.club.clubList.get(position - headerSize);
            } else {
                item = (ShetuanListBean) this.club.clubList.get(position);
            }
            Intent intent;
            if (item.getHas_join() == 1) {
                intent = new Intent(this.club.activity, ClubHasjoinActivity.class);
                // Joined clubs are opened by shetuan_id, others by the row id; the two screens
                // expect different ids.
                intent.putExtra("shetuan_id", String.valueOf(item.getShetuan_id()));
                intent.putExtra("has_join", true);
            } else {
                intent = new Intent(this.club.activity, ClubNojoinActivity.class);
                intent.putExtra("shetuan_id", String.valueOf(item.getId()));
                intent.putExtra("has_join", false);
            }
            this.club.activity.startActivity(intent);
        }
    }
}
