/*
 * Adapter that draws each entry of the notice activity's noticeList as a row with an avatar, a
 * name, a message and a relative time. It reads the list straight from the activity on each call,
 * so the activity must call notifyDataSetChanged after changing it. For notices that need a reply,
 * the name carries a coloured HTML tag for the reader's status. The timestamp is in seconds and is
 * shown as minutes, hours or days ago, or as a month-and-day date after ten days.
 */
package com.caltenia.club.activitys;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.NoticeListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

// 通知列表适配器
public class ClubTongzhiAdapter extends BaseAdapter {
	/**
	 * Source of the inflater, image loader, display options and the notice list itself.
	 */
	final ClubTongzhiActivity activity;
    private SimpleDateFormat dateFormat;

    public ClubTongzhiAdapter(ClubTongzhiActivity a) {
        activity = a;
        // Month-and-day pattern with no year, used only for notices ten or more days old.
        dateFormat = new SimpleDateFormat("MM月dd日");
    }

    @Override
    public int getCount() {
        return activity.noticeList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only inflates when no recycled row is given; otherwise the recycled row is refilled.
            convertView = activity.inflater.inflate(R.layout.listitem_tongzhi, parent, false);
        }

        NoticeListBean.NoticeBean bean = activity.noticeList.get(position);
        AbRoundImageView imgView = AbViewHolder.get(convertView, R.id.userImg);
        TextView usernameView = AbViewHolder.get(convertView, R.id.username);
        TextView contentView = AbViewHolder.get(convertView, R.id.msgView);
        TextView timeView = AbViewHolder.get(convertView, R.id.timeView);

        activity.getImageLoader().displayImage(bean.getImg(), imgView, activity.imageOptions);
        // Status labels appear only when need_reply is 1; any other value shows the bare name.
        if (bean.getNeed_reply() == 1) {
            // 0：未读，1：已读，2：请假
            switch (bean.getStatus()) {
                case 0:
                    usernameView.setText(Html.fromHtml(bean.getReal_name() + "<font color='#E56370'>(未阅)</font>"));
                    break;
                case 1:
                    usernameView.setText(Html.fromHtml(bean.getReal_name() + "<font color='#A7A4A4'>(已阅)</font>"));
                    break;
                case 2:
                    usernameView.setText(Html.fromHtml(bean.getReal_name() + "<font color='#03CF97'>(请假)</font>"));
                    break;
                default:
                    // Status values outside 0 to 2 fall back to the plain name; appending "" turns
                    // a null name into the text null.
                    usernameView.setText(bean.getReal_name() + "");
                    break;
            }
        } else {
            usernameView.setText(bean.getReal_name() + "");
        }
        contentView.setText(bean.getContent() + "");
        // 处理时间
        try {
            // add_time is in seconds, so it is scaled to milliseconds to compare with the clock.
            long duration = bean.getAdd_time() * 1000L;
            long currentDuration = System.currentTimeMillis() - duration;
            int days;
            int hours;
            int minutes;
            // Thresholds run from largest to smallest so each age hits exactly one branch; a time
            // in the future gives a negative age and shows 刚刚.
            if (currentDuration >= 1000L * 60 * 60 * 24 * 10) {
                // 日期格式化
                timeView.setText(dateFormat.format(new Date(duration)));
            } else if (currentDuration >= 1000L * 60 * 60 * 24) {
                // Integer division truncates before Math.ceil sees the value, so 36 hours shows
                // 1天前, while 23 hours falls to the hour branch as 23小时前.
                days = (int) Math.ceil(currentDuration / 1000 / 60 / 60 / 24);
                timeView.setText(days + "天前");
            } else if (currentDuration >= 1000L * 60 * 60) {
                hours = (int) Math.ceil(currentDuration / 1000 / 60 / 60);
                timeView.setText(hours + "小时前");
            } else if (currentDuration >= 1000L * 60) {
                // Same truncation: 90 seconds shows 1分钟前.
                minutes = (int) Math.ceil(currentDuration / 60 / 1000);
                timeView.setText(minutes + "分钟前");
            } else {
                timeView.setText("刚刚");
            }
        } catch (Exception ex) {
            // Any error while formatting shows 未知 instead of breaking the row.
            timeView.setText("未知");
            ex.printStackTrace();
        }

        return convertView;
    }
}
