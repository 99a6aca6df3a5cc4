/*
 * List adapter that draws each notice from the activity's notices list. Each row shows the
 * sender's avatar through the activity's image loader, the sender's name, the notice text and a
 * relative time. For notices that need a reply, a colored tag chosen by the status follows the
 * name. getCount reads the list size directly, so notices must be non-null while the adapter is
 * attached.
 */
package com.caltenia.club.activitys;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.NoticeListBean.NoticeBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知列表适配器
 */
public class NoticeListAdapter extends BaseAdapter {
	final ClubTongzhiForNoDataActivity activity;
	/**
	 * Month and day only; used for notices ten or more days old.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	public NoticeListAdapter(ClubTongzhiForNoDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.notices.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View parentView, ViewGroup parent) {
		// Inflates a new row only when no recycled row is passed in.
		if (parentView == null) {
			parentView = activity.inflater.inflate(R.layout.item_notice, parent,
					false);
		}
		NoticeBean noticeBean = activity.notices.get(position);
		AbRoundImageView headView = AbViewHolder.get(parentView,
				R.id.headView);
		TextView nameView = AbViewHolder.get(parentView, R.id.nameView);
		TextView detailView = AbViewHolder.get(parentView, R.id.tongzhiView);
		TextView timeView = AbViewHolder.get(parentView, R.id.timeView);

		activity.getImageLoader().displayImage(noticeBean.getImg(), headView,
				activity.imageOptions);
		// Status tags show only when need_reply is 1; status values other than 0, 1 and 2 fall
		// back to the bare name.
		if (noticeBean.getNeed_reply() == 1)
			switch (noticeBean.getStatus()) {
			case 0:
				nameView.setText(Html.fromHtml(noticeBean.getReal_name()
						+ "<font color='#E56370'>(未阅)</font>"));
				break;
			case 1:
				nameView.setText(Html.fromHtml(noticeBean.getReal_name()
						+ "<font color='#A7A4A4'>(已阅)</font>"));
				break;
			case 2:
				nameView.setText(Html.fromHtml(noticeBean.getReal_name()
						+ "<font color='#03CF97'>(请假)</font>"));
				break;
			default:
				// Concatenating with "" turns a null name into the text "null" instead of
				// throwing.
				nameView.setText(noticeBean.getReal_name() + "");
				break;
			}
		else
			nameView.setText(noticeBean.getReal_name() + "");

		detailView.setText(noticeBean.getContent() + "");
		try {
			// add_time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic.
			long timeLong = noticeBean.getAdd_time() * 1000L;
			long deltaTime = System.currentTimeMillis() - timeLong;
			long oneDay = 1000 * 60 * 60 * 24;
			long oneHour = 1000 * 60 * 60;
			long oneMinute = 1000 * 60;

			// Sorts the age into buckets using integer division, so counts are truncated: 90
			// minutes gives 1小时前, 36 hours gives 1天前, and under one minute shows 刚刚.
			if (deltaTime >= oneDay * 10)
				timeView.setText(dateFormat.format(new Date(timeLong)));
			else if (deltaTime >= oneDay)
				timeView.setText((int) Math.ceil(deltaTime / 1000 / 60 / 60
						/ 24) + "天前");
			else if (deltaTime >= oneHour)
				timeView.setText((int) Math.ceil(deltaTime / 1000 / 60 / 60)
						+ "小时前");
			else if (deltaTime >= oneMinute)
				timeView.setText((int) Math.ceil(deltaTime / 60 / 1000)
						+ "分钟前");
			else
				timeView.setText("刚刚");
		} catch (Exception e) {
			// Any exception while working out the time shows 未知 instead.
			timeView.setText("未知");
			e.printStackTrace();
		}
		return parentView;
	}

}
