/*
 * Binds ListBean entries to rows showing each entry's name and a check icon that is visible only
 * when the entry's flag is set. Rows are recycled through a ClubViewHolder kept in the view's tag,
 * so the child views are looked up only when a row is first inflated.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.model.ShetuanPBean.ListBean;

import java.util.ArrayList;

public class ClubAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the caller changes selection flags on these beans and then calls
	 * notifyDataSetChanged to redraw.
	 */
	private ArrayList<ListBean> items;
	private LayoutInflater inflater;

	public ClubAdapter(LayoutInflater inflater, ArrayList<ListBean> items) {
		this.inflater = inflater;
		this.items = items;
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
		ClubViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903245, null);
			holder = new ClubViewHolder();
			convertView.setTag(holder);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.club_menu_item_label);

			holder.checkIcon = (ImageView) convertView
					.findViewById(2131166152);
		} else {
			holder = (ClubViewHolder) convertView.getTag();
		}
		ListBean bean = items.get(position);
		holder.titleView.setText(bean.getName());
		// Both branches set visibility so a reused row never keeps the icon state of its previous
		// entry.
		if (bean.isFlag()) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;

	}
}
