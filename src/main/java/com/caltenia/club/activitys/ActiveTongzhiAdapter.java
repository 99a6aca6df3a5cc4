/*
 * Fills each row of the notice list from the activity's shared noticeList. Each row gets an avatar
 * loaded through the activity's image loader, a name with a coloured reply label when a reply is
 * needed, the content, and a relative time. The activity owns the list and the inflater, and the
 * adapter only reads them, so the list must be changed before notifyDataSetChanged is called.
 */
package com.caltenia.club.activitys;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.NoticeListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

// adapter for the activity notice list
public class ActiveTongzhiAdapter extends BaseAdapter {
	
	/**
	 * Owning screen. Its noticeList, inflater, image loader and image options are read on every
	 * call, so getCount follows whatever list the activity holds at that moment.
	 */
	final ActiveTongzhiActivity activity;

	public ActiveTongzhiAdapter(ActiveTongzhiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
	
		return activity.noticeList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.noticeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Used only for notices ten or more days old; the pattern gives month and day without a year.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A view is inflated only when no recycled one is passed in, and AbViewHolder.get then
			// looks up the child views inside it.
			convertView = this.activity.inflater.inflate(
					R.layout.active_tongzhi_adapter, parent, false);
		}

		NoticeListBean.NoticeBean item = activity.noticeList.get(position);
		AbRoundImageView imageView = (AbRoundImageView) AbViewHolder.get(
				convertView, R.id.active_icon);
		TextView userNameText = (TextView) AbViewHolder.get(convertView,
				R.id.user_name);
		TextView contentText = (TextView) AbViewHolder.get(convertView,
				R.id.title_text);
		TextView tongzhiTimeText = (TextView) AbViewHolder.get(convertView,
				R.id.date_time_text);

		activity.getImageLoader().displayImage(item.getImg(),imageView, activity.imageOptions);
		
		// Appending an empty string turns a null real name into the text "null" instead of
		// throwing; the account name replaces it when StringUtils.isEmpty2 accepts it.
		String userName =  item.getReal_name() + "";
		if(StringUtils.isEmpty2(userName)){
			userName = item.getName()+"";
		}

		// reply required: show the read state after the name
		if(item.getNeed_reply()==1){
			// Status 0, 1 and 2 each add a differently coloured bracketed label through
			// Html.fromHtml, and any other status shows the bare name.
			switch(item.getStatus()){
			case 0:
				userNameText.setText(Html.fromHtml(userName + "<font color='#E56370'>(未阅)</font>"));
				break;
			case 1:
				userNameText.setText(Html.fromHtml(userName + "<font color='#A7A4A4'>(已阅)</font>"));
				break;
			case 2:
				userNameText.setText(Html.fromHtml(userName + "<font color='#03CF97'>(请假)</font>"));
				break;
			default:
				userNameText.setText(userName + "");
			}
		}else{
			userNameText.setText(userName + "");
		}

		contentText.setText(item.getContent() + "");
		try {

			// add_time is scaled by 1000 so it can be compared with the millisecond clock.
			long tongzhiTime = item.getAdd_time()*1000L;
			long now = System.currentTimeMillis();
			long diff = now - tongzhiTime;
			long day = 24 * 60 * 60 * 1000L;
			long hour = 60 * 60 * 1000L;
			long minute = 60 * 1000L;
			// Ranges are checked from largest to smallest: ten days or more shows a date, then
			// whole days, hours, minutes, and under a minute a fixed text.
			if (diff >= day*10) {
				tongzhiTimeText.setText(dateFormat.format(new Date(tongzhiTime)));

			} else if (diff >= day) {
				// The division is done on longs, so it already truncates; a diff of 3 days 5 hours
				// gives dayDiff 3.
				int dayDiff = (int) Math.ceil(diff / 1000L / 60L / 60L / 24L);
				tongzhiTimeText.setText(dayDiff + "天前");

			} else if (diff >= hour) {
				int hourDiff = (int) Math.ceil(diff / 1000L / 60L / 60L);
				tongzhiTimeText.setText(hourDiff + "小时前");

			} else if (diff >= minute) {
				int minuteDiff = (int) Math.ceil(diff / 60L / 1000L);
				tongzhiTimeText.setText(minuteDiff + "分钟前");

			} else {
				tongzhiTimeText.setText("刚刚");
			}
		} catch (Exception e) {
			tongzhiTimeText.setText("未知");
			e.printStackTrace();
		}

		return convertView;
	}
}
