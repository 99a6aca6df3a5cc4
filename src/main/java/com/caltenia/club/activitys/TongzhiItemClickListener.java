/*
 * Opens a notice when its row is tapped, picking the statistics screen or the detail screen from
 * the notice's status and need_reply values. It passes ids and content as string extras.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.NoticeListBean.NoticeBean;

class TongzhiItemClickListener implements AdapterView.OnItemClickListener {
	final ActiveList2TongzhiActivity activity;

	TongzhiItemClickListener(ActiveList2TongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// While any footer view is attached to the list, taps do nothing.
		if (activity.listView.getFooterViewsCount() > 0) {
			return;
		}
		NoticeBean bean = activity.noticeList.get(position);
		if (bean == null) {
			return;
		}
		int status = bean.getStatus();
		int need_reply = bean.getNeed_reply();
		// Only status 3 with a non-zero need_reply opens ActiveTongzhiDetailTongji; status 3 with
		// need_reply 0 opens the detail screen for a result instead.
		if (status == 3 && need_reply != 0) {
			Intent intent = new Intent(activity, ActiveTongzhiDetailTongji.class);
			intent.putExtra("active_id", bean.getActive_id() + "");
			intent.putExtra("notice_id", bean.getNotice_id() + "");
			intent.putExtra("tongzhi_content", bean.getContent() + "");
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, ActiveTongzhiDetail.class);
			intent.putExtra("active_id", bean.getActive_id() + "");
			intent.putExtra("notice_id", bean.getNotice_id() + "");
			intent.putExtra("status", bean.getStatus());
			intent.putExtra("tongzhi_content", bean.getContent() + "");
			intent.putExtra("senderId", bean.getUser_id() + "");
			intent.putExtra("need_reply", need_reply);
			activity.startActivityForResult(intent, 8392);
		}
	}

}
