/*
 * Opens the detail screen for a tapped club in the recommend list. It maps the tapped row back to
 * an entry of the activity's clubList. It then starts either the joined-club screen or the
 * not-joined screen, passing the club id as a string and a has_join flag that matches the chosen
 * screen.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.caltenia.club.model.MyShetuanListBean;

class ClubItemClickListener implements OnItemClickListener
{ 

	final RecommendClubActivity activity;
    private final ListView listView;

    ClubItemClickListener(RecommendClubActivity recommendclubactivity, ListView listview)
    {
        activity = recommendclubactivity;
        listView = listview;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Taps are ignored while the list shows any footer view, so nothing opens in that state.
        if (listView.getFooterViewsCount() <= 0)
        {
            int j = listView.getHeaderViewsCount();
            MyShetuanListBean.ShetuanListBean shetuanlistbean;
            Intent intent;
            // The tapped position counts header rows, so they are subtracted before indexing
            // clubList. With one header, tapping position 3 reads clubList.get(2).
            if (j > 0)
            {
                shetuanlistbean = (MyShetuanListBean.ShetuanListBean)activity.clubList.get(i - j);
            } else
            {
                shetuanlistbean = (MyShetuanListBean.ShetuanListBean)activity.clubList.get(i);
            }
            // Only has_join equal to 1 counts as joined. Any other value opens the not-joined
            // screen.
            if (shetuanlistbean.getHas_join() == 1)
            {
                intent = new Intent(activity, com.caltenia.club.activitys.ClubHasjoinActivity.class);
                intent.putExtra("shetuan_id",String.valueOf(shetuanlistbean.getId()));
                intent.putExtra("has_join",true);
                activity.startActivity(intent);
            } else
            {
                intent = new Intent(activity, com.caltenia.club.activitys.ClubNojoinActivity.class);
                intent.putExtra("shetuan_id",String.valueOf(shetuanlistbean.getId()));
                intent.putExtra("has_join",false);
                activity.startActivity(intent);
            }            
        }
    }
}
