/*
 * Opens a screen for a tapped system notification in NotifyForSystemActivity. Type 2 items open an
 * activity detail, using the item's name as the id. All other items open a web view with sharing
 * on, whose URL is either the notification's own link or one built from its id and the activity's
 * userId.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.NotifySystemBean;

class NotifySystemItemClickListener implements OnItemClickListener {

    final NotifyForSystemActivity activity;

    NotifySystemItemClickListener(NotifyForSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps act only when the list shows no footer view; position then indexes notifications
        // directly.
        if (activity.listView.getFooterViewsCount() <= 0) {
            NotifySystemBean.NotifyBean obj = activity.notifications.get(position);
            if (obj.getType() == 2) {
                String active_id = obj.getName();
                Intent intent = new Intent(activity, ActiveDetail2Activity.class);
                intent.putExtra("active_id", active_id + "");
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title_name", obj.getTitle() + "");
                intent.putExtra("shareData", obj.getContent() + "");
                String link_url = obj.getUrl();
                intent.putExtra("has_url", true);
                intent.putExtra("showShare", true);
                // When isEmpty2 reports a link and a user is logged in with a positive id, user_id
                // is appended with the right separator, e.g. a/b becomes a/b?user_id=7 and a/b?x=1
                // becomes a/b?x=1&user_id=7. The same URL is used for showing and for sharing.
                if (!StringUtils.isEmpty2(link_url)) {
                    if (activity.app.getLoginUser() != null && activity.app.getLoginUser().getUser_id() > 0) {
                        if (link_url.contains("?")) {
                            link_url += "&user_id=" + activity.app.getLoginUser().getUser_id();
                        } else {
                            link_url += "?user_id=" + activity.app.getLoginUser().getUser_id();
                        }
                    }
                    intent.putExtra("showShareUrl", link_url);
                    intent.putExtra("url", link_url);
                } else {
                    // Without a link, the notice URL is built from the notification id and
                    // activity.userId rather than from the logged-in user.
                    intent.putExtra("showShareUrl", "http://203.0.113.10/shetuantest/index.php/interface4/notice_info?id=" + obj.getId() + "&user_id=" + activity.userId);
                    intent.putExtra("url", "http://203.0.113.10/shetuantest/index.php/interface4/notice_info?id=" + obj.getId() + "&user_id=" + activity.userId);
                }
                activity.startActivity(intent);
            }
        }
    }

}
