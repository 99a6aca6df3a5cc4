/*
 * Shows sponsor records in sponsor_list_item rows from a list the adapter owns. setSponsors
 * replaces that list and addSponsors appends to it, and each then calls notifyDataSetChanged so
 * the list view redraws. getView fills the subject, sponsor, name and a formatted end date for
 * each row.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenia.club.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.model.SponsorBean;

import java.util.ArrayList;

public class SponsorAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SponsorBean> sponsors;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public SponsorAdapter(Context context, DisplayImageOptions displayOptions, ImageLoader imageLoader) {
        this.context = context;
        // Starts empty and is only changed through setSponsors and addSponsors, which copy the
        // given entries in.
        sponsors = new ArrayList<SponsorBean>();
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    public void setSponsors(ArrayList<SponsorBean> sponsors) {
        // Null or empty input is ignored, so an empty page of results never clears what is already
        // shown.
        if (sponsors != null && sponsors.size() > 0) {
            this.sponsors.clear();
            this.sponsors.addAll(sponsors);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows, so 10 shown plus 5 new gives 15, with the same null and
     * empty guard as setSponsors.
     */
    public void addSponsors(ArrayList<SponsorBean> sponsors) {
        if (sponsors != null && sponsors.size() > 0) {
            this.sponsors.addAll(sponsors);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return sponsors.size();
    }

    @Override
    public Object getItem(int position) {
        return sponsors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
  
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sponsor_list_item, parent, false);
        }

        TextView subject = AbViewHolder.get(convertView, R.id.subject);
        TextView sponsor = AbViewHolder.get(convertView, R.id.sponsor);
        TextView name = AbViewHolder.get(convertView, R.id.name);
        TextView endTime = AbViewHolder.get(convertView, R.id.end_time);

        SponsorBean s = sponsors.get(position);
        subject.setText(s.subject);
        sponsor.setText(s.sponsor);
        name.setText(s.name);
        try {
            // end_time is in seconds, and multiplying by 1000L makes the product a long count of
            // milliseconds even if end_time is an int. Any exception from formatting shows "未知"
            // instead.
            endTime.setText(AbDateUtil.getFormatYMDForType(s.end_time * 1000L, "yyyy年MM月dd日"));
        } catch (Exception e) {
            endTime.setText("未知");
        }

        return convertView;
    }
}
