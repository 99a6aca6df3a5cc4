package com.caltenia.club.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltenia.club.activitys.ClubHasjoinActivity;
import com.caltenia.club.model.MyShetuanListBean.ShetuanListBean;
import com.caltenia.club.apply.RedpointRecordDao;

/**
 * Opens a joined club and clears its red-point records for this user.
 */
class ClubItemClickListener implements OnItemClickListener {
    final MyCanjianClub club;

    ClubItemClickListener(MyCanjianClub myCanjianClub) {
        this.club = myCanjianClub;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ShetuanListBean item;
        int headerSize = this.club.listView.getHeaderViewsCount();
        if (headerSize > 0) {
            // Subtracting headerSize maps the list position back to clubList for any number of
            // headers.
            item = (ShetuanListBean) this.club.clubList.get(position - headerSize);
        } else {
            item = (ShetuanListBean) this.club.clubList.get(position);
        }
        Intent intent = new Intent(this.club.activity, ClubHasjoinActivity.class);
        intent.putExtra("shetuan_id", String.valueOf(item.getShetuan_id()));
        intent.putExtra("has_join", true);
        if (this.club.activity.redpointDao == null) {
            this.club.activity.redpointDao = new RedpointRecordDao(this.club.activity);
        }
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(this.club.user.getUser_id()));
        // Deletes record types 4, 5, 8, 9 and 24 whose shetuan_id equals this club's.
        this.club.activity.redpointDao.deleteByField(stringBuilder.toString(), "4,5,8,9,24", "shetuan_id", String.valueOf(item.getShetuan_id()));
        this.club.activity.startActivity(intent);
    }
}
