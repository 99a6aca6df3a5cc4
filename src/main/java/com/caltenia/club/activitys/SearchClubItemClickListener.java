/*
 * Opens the detail screen for a tapped search result. The club id is passed as a string along with
 * a has_join boolean. ClubHasjoinActivity opens when has_join is 1, otherwise ClubNojoinActivity.
 * Taps are ignored while the list has any footer view.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.MyShetuanListBean;

class SearchClubItemClickListener implements AdapterView.OnItemClickListener {
    final SearchClubActivity activity;

    SearchClubItemClickListener(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.activity.clubListView.getFooterViewsCount() <= 0) {
            // Header rows shift positions: with one header, position 3 maps to clubList index 2.
            int  pos = this.activity.clubListView.getHeaderViewsCount();
            MyShetuanListBean.ShetuanListBean club = null;
            if(pos > 0){
                club =this.activity.clubList.get(position - pos);
            }else{
                club =this.activity.clubList.get(position);
            }
            Intent intent=null;
            // Only the value 1 counts as joined; any other value opens the not-joined screen.
            if(club.getHas_join()==1){
                intent = new Intent(this.activity, ClubHasjoinActivity.class);
                intent.putExtra("shetuan_id", club.getId()+"");
                intent.putExtra("has_join", true);
                this.activity.startActivity(intent);
            }else{
                 intent = new Intent(this.activity, ClubNojoinActivity.class);
                intent.putExtra("shetuan_id", club.getId()+"");
                intent.putExtra("has_join", false);
                this.activity.startActivity(intent);
            }

        }
    }
}
