/*
 * Binds a list of CityBean entries to list rows, each showing the city's region name and a check
 * icon that is visible only when the entry is marked as chosen. Each newly inflated row gets a
 * CityViewHolder stored as its tag. Recycled rows reuse that holder, so the findViewById lookups
 * run once per inflated row rather than once per bind.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.model.ProvinceBean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, so entries the caller adds or changes show up after
     * notifyDataSetChanged.
     */
    private List<CityBean> cities;
    private LayoutInflater inflater;

    public CityAdapter(LayoutInflater inflater, ArrayList<CityBean> cities) {
        this.inflater = inflater;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(2130903245, null);
            holder = new CityViewHolder();
            // The tag is set on every newly inflated row, and the else branch below casts it back,
            // so every recycled row must come from this branch.
            convertView.setTag(holder);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.club_menu_item_label);

            holder.checkIcon = (ImageView) convertView
                    .findViewById(2131166152);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        CityBean city = cities.get(position);
        holder.nameView.setText(city.getRegion_name());
        // Visibility is set in both branches because a recycled row may still show the icon from
        // the entry it displayed before.
        if (city.isChoice()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;

    }
}
