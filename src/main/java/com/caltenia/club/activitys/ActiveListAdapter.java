/*
 * Supplies one row per ActiveBean entry for an activity list shown by
 * ClubHuoDongForNoDataActivity. Rows reuse the recycled view when one is passed in; otherwise
 * club_active_item is inflated with the activity's inflater. Each row gets a status flag image, a
 * formatted start date, the name, and the save and enrollment counts, and the image view is hidden
 * on the final row. The items list is kept by reference, so whoever changes it must then call
 * notifyDataSetChanged.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.model.ActiveBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ActiveListAdapter extends BaseAdapter {
	
	final ClubHuoDongForNoDataActivity activity;

	List<ActiveBean> items;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	/**
	 * The list parameter is raw-typed and stored as given, so it must hold ActiveBean elements or
	 * getView fails with a ClassCastException.
	 */
	public ActiveListAdapter(ClubHuoDongForNoDataActivity activity, List items) {
		this.activity = activity;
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
		// Row ids are just positions, so an id stays tied to its slot and not to the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = (View) activity.inflater.inflate(R.layout.club_active_item,
					parent, false);
		}
		View active_image = AbViewHolder.get(convertView,
				R.id.ClubActivityListItemImg);
		ImageView active_flag = AbViewHolder.get(convertView,
				R.id.ClubActivityListItemFlag);
		TextView active_time = AbViewHolder.get(convertView,
				R.id.ClubActivityListItemDate);
		TextView active_title = AbViewHolder.get(convertView,
				R.id.ClubActivityListItemTitle);
		TextView active_collect = AbViewHolder.get(convertView,
				R.id.ClubActivityListItemFav);
		TextView active_numLook = AbViewHolder.get(convertView,
				R.id.ClubActivityListItemEnroll);
		ActiveBean item = items.get(position);
		
		// Statuses 1 and 2 use club_active_ing_flag and 3 uses club_history_flag; any other value
		// sets no image, so a recycled row keeps the flag of the item it showed before.
		switch(item.getOut_statue()) {
		case 1:
			active_flag.setImageResource(R.drawable.club_active_ing_flag);
			break;
		case 2:
			active_flag.setImageResource(R.drawable.club_active_ing_flag);
			break;
		case 3:
			active_flag.setImageResource(R.drawable.club_history_flag);
			break;
		}
		
		// 最后一项不显示
		if (position + 1 >= items.size()) {
			// With 4 items, position 3 gives 3 + 1 >= 4, so the image is GONE; every other row
			// sets VISIBLE again, which matters because rows are recycled.
			active_image.setVisibility(View.GONE);
		} else {
			active_image.setVisibility(View.VISIBLE);
		}
		
		try {
			// start_time is read as seconds: it is turned into a string, parsed as a long and
			// multiplied by 1000 into milliseconds, e.g. 1000 becomes 1000000. A non-numeric value
			// throws and the row shows the fallback text instead.
			active_time.setText(AbDateUtil.getFormatYMDForType(Long.parseLong(String.valueOf(item.getStart_time()))*1000L, "yyyy年MM月dd日"));
		} catch (Exception e) {
			active_time.setText("未知");
			e.printStackTrace();
		}
		active_title.setText(String.valueOf(item.getName()));
		active_collect.setText("收藏" + item.getSave_num());
		active_numLook.setText("报名" + item.getBaoming_num());
		return convertView;
	}

}
