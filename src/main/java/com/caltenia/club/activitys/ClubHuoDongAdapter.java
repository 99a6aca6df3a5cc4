/*
 * Binds ClubHuoDongActivity's list of ActiveBean entries to rows of list_item_active_2. Each row
 * shows a state icon, the start date, the name, and the favourite and sign-up counts. Rows are
 * inflated once and then reused through convertView, with child views looked up through
 * AbViewHolder.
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

public class ClubHuoDongAdapter extends BaseAdapter {
	final ClubHuoDongActivity activity;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
	List<ActiveBean> items;

	/**
	 * The list is stored by reference, so changes the activity makes to it appear after
	 * notifyDataSetChanged.
	 */
	public ClubHuoDongAdapter(ClubHuoDongActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.list_item_active_2, parent, false);
		}
		View divider_line = AbViewHolder.get(convertView, R.id.divider_line);
		ImageView startsIcon = AbViewHolder.get(convertView, R.id.starts_icon);
		TextView timeTv = AbViewHolder.get(convertView, R.id.time_tv);
		TextView stateTv = AbViewHolder.get(convertView, R.id.state_tv);
		TextView favorNumTv = AbViewHolder.get(convertView, R.id.favor_num_tv);
		TextView signNumTv = AbViewHolder.get(convertView, R.id.sign_num_tv);
		ActiveBean active = items.get(position);
		// States 1 and 2 share the running mark and state 3 uses the ended mark. Any other state
		// leaves whatever icon a reused row already had.
		switch (active.getOut_statue()) {
			case 1:
			case 2:
				startsIcon.setImageResource(R.drawable.active_state_mark_ing);
				break;
			case 3:
				startsIcon.setImageResource(R.drawable.active_state_mark_end);
				break;
			default:
				break;
		}
		// Only the last row hides its divider. For example, with 4 items, position 3 gives 4 >= 4.
		if (position+1 >=items.size()) {
			divider_line.setVisibility(View.GONE);
		}else{
			divider_line.setVisibility(View.VISIBLE);
		}
		String timeDate = null;
		try {
			// The start time is multiplied by 1000, turning seconds into milliseconds. A value
			// that does not parse as a long, such as a null turned into text, shows 未知 instead.
			timeDate = AbDateUtil.getFormatYMDForType(Long.parseLong(active
							.getStart_time() + "") * 1000,	"yyyy年MM月dd日");
			timeTv.setText(timeDate);
		} catch (Exception e) {
			timeTv.setText("未知");
			e.printStackTrace();
		}
		stateTv.setText(active.getName() + "");
		favorNumTv.setText("收藏" + active.getSave_num());
		signNumTv.setText("报名" + active.getBaoming_num());
		return convertView;
	}
}
