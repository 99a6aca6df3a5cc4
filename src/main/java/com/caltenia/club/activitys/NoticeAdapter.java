/*
 * Binds the notice screen's shared noticeList to a ListView, reading items by position from that
 * list on every call, so the screen must call notifyDataSetChanged after changing the list. Each
 * row shows an image, a display name with an optional coloured read-state tag, the notice text and
 * a relative send time.
 */
package com.caltenia.club.activitys;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.NoticeListBean.NoticeBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 描述： 通知列表数据适配器
 */
public class NoticeAdapter extends BaseAdapter {
	final ActiveList2TongzhiActivity activity;
	/**
	 * Used only for notices ten or more days old, and shows the month and day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	public NoticeAdapter(ActiveList2TongzhiActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.noticeList.size();
	}

	public Object getItem(int item) {
		return activity.noticeList.get(item);
	}

	public long getItemId(int id) {
		// The row id is simply the position.
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView inflates a new row. Recycled rows are fully rebound below,
		// because each of the four views is set on every call.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.tongzhi_listview_item, parent, false);
		}
		NoticeBean bean = activity.noticeList.get(position);
		ImageView imageView = AbViewHolder.get(convertView, R.id.icon);
		TextView tv1 = AbViewHolder.get(convertView, R.id.title);
		TextView tv2 = AbViewHolder.get(convertView, R.id.contentTV);
		TextView timeTV = AbViewHolder.get(convertView, R.id.timeTV);
		activity.getImageLoader().displayImage(bean.getImg(), imageView, activity.displayOptions);
		String name = bean.getReal_name();
		if (StringUtils.isEmpty2(name)) {
			name = bean.getName();
		}

		//need_reply为1时在名称后显示状态
		if (bean.getNeed_reply() == 1) {
			switch (bean.getStatus()) {
			case 0:
				tv1.setText(Html.fromHtml(name + "<font color='#E56370'>(未阅)</font>"));
				break;
			case 1:
				tv1.setText(Html.fromHtml(name + "<font color='#A7A4A4'>(已阅)</font>"));
				break;
			
			case 2:
				tv1.setText(Html.fromHtml(name + "<font color='#03CF97'>(请假)</font>"));
				break;
			default:
				tv1.setText(name + "");
				break;
			}
		} else {
			tv1.setText(name + "");
		}
		tv2.setText(bean.getContent() + "");
		try {
			// add_time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic.
			long time = bean.getAdd_time() * 1000L;
			long now = System.currentTimeMillis();
			long delta = now - time;
			// The thresholds are 10 days, 1 day, 1 hour and 1 minute in milliseconds. The
			// divisions are done on longs, so each value is truncated before Math.ceil runs: 36
			// hours shows 1天前, and 90 seconds shows 1分钟前.
			if (delta >= 864000000L) {
				timeTV.setText(dateFormat.format(new Date(time)));
			} else if (delta >= 86400000L) {
				timeTV.setText((int) Math.ceil(delta / 1000 / 60 / 60 / 24) + "天前");
			} else if (delta >= 3600000L) {
				timeTV.setText((int) Math.ceil(delta / 1000 / 60 / 60) + "小时前");
			} else if (delta >= 60000) {
				timeTV.setText((int) Math.ceil(delta / 60 / 1000) + "分钟前");
			} else {
				timeTV.setText("刚刚");
			}
		} catch (Exception ex) {
			timeTV.setText("未知");
			ex.printStackTrace();
		}
		return convertView;
	}
}
