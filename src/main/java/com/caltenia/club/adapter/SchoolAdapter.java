/*
 * Binds SchoolList entries to rows showing the school name and a check icon that is visible only
 * when the entry's ifChoice flag is set. It inflates its own layout resource id but looks up the
 * same label and icon ids as the city and club adapters. A SchoolViewHolder kept in each row's tag
 * lets recycled rows skip the lookups.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.model.SchoolListBean.SchoolList;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the caller toggles ifChoice on these objects and then refreshes the
	 * adapter.
	 */
	private List<SchoolList> schools;
	private LayoutInflater inflater;

	public SchoolAdapter(LayoutInflater inflater, ArrayList<SchoolList> schools) {
		this.inflater = inflater;
		this.schools = schools;
	}

	@Override
	public int getCount() {
		return schools.size();
	}

	@Override
	public Object getItem(int position) {
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903250, null);
			holder = new SchoolViewHolder();
			convertView.setTag(holder);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.club_menu_item_label);

			holder.checkIcon = (ImageView) convertView
					.findViewById(2131166152);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}
		SchoolList school = schools.get(position);
		holder.nameView.setText(school.getName());
		// Visibility is set in both branches so a reused row does not keep the check from the
		// school it showed before.
		if (school.isIfChoice()) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;

	}
}
