/*
 * Shows a single-choice list of named items, with a mark on the chosen one. setItems replaces the
 * rows and redraws them. setSelectedItem and setSelectedType only store values that the next
 * getView reads, so a redraw must follow before the change shows.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;
import java.util.List;

public class StrPosItemAdapter extends BaseAdapter {
	private StrPosItemBean selectedItem;

	public int getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(int selectedType) {
		this.selectedType = selectedType;
	}

	public void setSelectedItem(StrPosItemBean selectedItem) {
		this.selectedItem = selectedItem;
	}

	private Context context;

	private ArrayList<StrPosItemBean> items;
	private int selectedType;

	public StrPosItemAdapter(Context context) {
		super();
		this.context = context;

		items = new ArrayList<StrPosItemBean>();
	}

	/**
	 * A null or empty list leaves the adapter empty; the given items are copied into the adapter's
	 * own list, and the list itself is not kept.
	 */
	public void setItems(List<StrPosItemBean> items) {
		this.items.clear();

		if (null != items && items.size() > 0) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.size() > 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (null == convertView) {

			convertView = LayoutInflater.from(context).inflate(R.layout.str_pos_item, parent, false);
		}

		final StrPosItemBean item = items.get(position);

		final TextView nameText = AbViewHolder.get(convertView, R.id.text);

		final View selectedImage = AbViewHolder.get(convertView, R.id.selectedImage);

		// With selectedType 3, names get the 级 suffix unless the item id is -1; for example, name
		// "2" with id 5 shows "2级".
		if (selectedType == 3) {
			if (item.getId() == -1) {
				nameText.setText(item.getName());
			} else {
				nameText.setText(item.getName() + "级");
			}
		} else {
			nameText.setText(item.getName());
		}

		// Selection is matched by id, not by object identity; with no selected item, the first row
		// carries the mark.
		if (null != selectedItem) {
			if (selectedItem.getId() == item.getId()) {
				selectedImage.setVisibility(View.VISIBLE);
			} else {
				selectedImage.setVisibility(View.GONE);
			}
		} else {
			if (position == 0) {
				selectedImage.setVisibility(View.VISIBLE);
			} else {
				selectedImage.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
