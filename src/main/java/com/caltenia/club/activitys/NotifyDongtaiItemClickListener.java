/*
 * Opens a detail screen for a tapped notification in NotifyForDongtaiActivity, choosing the target
 * from the notification's fields and passing its post id as a string extra.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltenia.club.model.MyNotifyPinglunBean;

class NotifyDongtaiItemClickListener implements OnItemClickListener {

    final NotifyForDongtaiActivity activity;

    NotifyDongtaiItemClickListener(NotifyForDongtaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Item taps act only when the list shows no footer view; position is then used directly as
        // an index into notifications.
        if (activity.listView.getFooterViewsCount() <= 0) {
            MyNotifyPinglunBean.NotifyBean obj = activity.notifications.get(position);
            // Style 2 opens the activity detail. Otherwise a post by the fixed official poster
            // name opens the talk-detail screen under key ganhuo_id, and any other post opens the
            // comment screen under key post_id.
            if (obj.getStyle() == 2) {
                int post_id = obj.getPost_id();
                Intent intent = new Intent(activity, ActiveDetail2Activity.class);
                intent.putExtra("active_id", post_id + "");
                activity.startActivity(intent);
            } else if ("社团宝官方".equals(obj.getPost_user_name() + "")) {
                Intent intent = new Intent(activity, ClubTalkDetail_from_notify_Activity.class);
                intent.putExtra("ganhuo_id", obj.getPost_id() + "");
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, PinglunActivity.class);
                intent.putExtra("post_id", obj.getPost_id() + "");
                activity.startActivity(intent);
            }
        }

    }

}
