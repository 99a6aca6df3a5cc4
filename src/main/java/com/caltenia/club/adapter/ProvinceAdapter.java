/*
 * Binds ProvinceBean entries to rows showing only the region name. It inflates the same layout
 * resource id as CityAdapter and ClubAdapter, but looks up only the label. A ProvinceViewHolder
 * kept in each row's tag avoids repeated lookups.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.model.ProvinceBean;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

	private List<ProvinceBean> provinces;
	private LayoutInflater inflater;

	public ProvinceAdapter(LayoutInflater inflater, List<ProvinceBean> provinces) {
		this.inflater = inflater;
		this.provinces = provinces;
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903245, null);
			holder = new ProvinceViewHolder();
			// The holder is stored before the lookup, and the else branch casts the tag back, so
			// recycled rows must come from this adapter.
			convertView.setTag(holder);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.club_menu_item_label);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}
		ProvinceBean bean = provinces.get(position);
		holder.nameView.setText(bean.getRegion_name());
		return convertView;

	}
}
