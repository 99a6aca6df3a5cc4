package com.caltenia.club.fragments;

import com.caltenia.club.activitys.ActionCallback;
import com.caltenia.club.model.MyShetuanListBean;
import com.caltenia.club.redpoint.model.RedpointRecord;

/**
 * Recomputes each club's red point from the activity's cached records and redraws the list.
 */
class ShetuanRedPointUpdater implements ActionCallback {
    final MyCanjianClub club;

    ShetuanRedPointUpdater(MyCanjianClub myCanjianClub) {
        this.club = myCanjianClub;
    }

    @Override
    public void refreshRedPoints() {
        int i;
        int j;
        MyShetuanListBean.ShetuanListBean shetuanListBean;
        // With no records every dot is cleared rather than left stale.
        if (this.club.activity.redpointRecords == null || this.club.activity.redpointRecords.size() <= 0) {
            i = 0;
            while (i < this.club.clubList.size()) {
                ((MyShetuanListBean.ShetuanListBean) this.club.clubList.get(i)).setIf_showRedPoint(false);
                i++;
            }
        } else {
            i = 0;
            while (i < this.club.clubList.size()) {
                shetuanListBean = (MyShetuanListBean.ShetuanListBean) this.club.clubList.get(i);
                j = 0;
                while (j < this.club.activity.redpointRecords.size()) {
                    RedpointRecord redpointRecord = this.club.activity.redpointRecords.get(j);
                    // A record matches on either the row id or shetuan_id, since the two ids may
                    // differ for the same club.
                    if (redpointRecord.getShetuanId().equals(String.valueOf(shetuanListBean.getId())) || redpointRecord.getShetuanId().equals(String.valueOf(shetuanListBean.getShetuan_id()))) {
                        shetuanListBean.setIf_showRedPoint(true);
                        break;
                    } else {
                        shetuanListBean.setIf_showRedPoint(false);
                    }
                    j++;
                }
                i++;
            }
        }
        this.club.adapter.notifyDataSetChanged();
    }
}
