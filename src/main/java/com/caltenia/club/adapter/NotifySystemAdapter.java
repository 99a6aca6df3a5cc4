/*
 * List adapter for system notifications: each row shows the notification's image, its title as
 * plain text, and the same relative-time label as the comment notifications. Items are read from
 * the caller's list by reference, and each row position doubles as its item id.
 */
package com.caltenia.club.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.model.NotifySystemBean.NotifyBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotifySystemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<NotifyBean> items;
    private DisplayImageOptions options;
    private int emojiSize;
    private ImageLoader imageLoader;
    /**
     * The pattern holds only month and day, so dates older than ten days show no year.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

    public NotifySystemAdapter(Context context, LayoutInflater inflater,
                               ArrayList<NotifyBean> items, DisplayImageOptions options,
                               ImageLoader imageLoader, int emojiSize) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.options = options;
        this.emojiSize = emojiSize;
        this.imageLoader = imageLoader;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates the row layout only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(
                    2130903240, parent, false);
        }

        TextView tvDateTime = AbViewHolder.get(convertView, 2131166136);
        TextView tvContentInfo = AbViewHolder.get(convertView,
                2131166137);
        ImageView iv_img_msg = AbViewHolder.get(convertView, 2131166138);

        NotifyBean bean = items.get(position);

        // Appending an empty string turns a null image URL or title into the text "null".
        imageLoader.displayImage(bean.getImg() + "", iv_img_msg, options);
        tvContentInfo.setText(bean.getTitle() + "");

        // relative time: full date after ten days, otherwise days/hours/minutes ago
        try {
            // add_time is in seconds; the long multiply gives milliseconds. Example: 3 hours 59
            // minutes ago is 14,340,000 ms, and /1000/60/60 truncates to 3, so 3小时前; 45 minutes
            // ago gives 45分钟前.
            long c_time = bean.getAdd_time() * 1000L;
            long nowT = System.currentTimeMillis();
            long interval = nowT - c_time;
            // Ten days is 864,000,000 ms, within int range, compared against the long interval.
            if (interval >= 10 * 24 * 60 * 60 * 1000) {
                tvDateTime.setText(dateFormat.format(new Date(c_time)));
            } else if (interval >= 24 * 60 * 60 * 1000) {
                tvDateTime.setText((int) Math.ceil(interval / 1000 / 60 / 60
                        / 24)
                        + "天前");
            } else if (interval >= 60 * 60 * 1000) {
                tvDateTime
                        .setText((int) Math.ceil(interval / 1000 / 60 / 60)
                                + "小时前");
            } else if (interval >= 60 * 1000) {
                tvDateTime.setText((int) Math.ceil(interval / 60 / 1000) + "分钟前");
            } else {
                tvDateTime.setText("刚刚");
            }
        } catch (Exception e) {
            // Any exception shows 未知 so a recycled row never keeps a stale time.
            tvDateTime.setText("未知");
            e.printStackTrace();
        }

        return convertView;
    }

}
