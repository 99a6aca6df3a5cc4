/*
 * Opens a notice tapped in the list. Once the club info has loaded, notices with status 3 that
 * need a reply go to the statistics screen. Any other notice goes to the detail screen, which is
 * started for a result with request code 2996 and given the sender, status, permission level and
 * club creator. Before the club info arrives, a tap only reloads the notices.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.NoticeListBean.NoticeBean;

/**
 * 通知列表点击事件
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	final ClubTongzhiForNoDataActivity activity;

	NoticeItemClickListener(ClubTongzhiForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		try {// 点击的时候先检查需不需要确认
			// Positions at or beyond the list size are ignored.
			if (activity.notices.size() > position) {
				NoticeBean notice = activity.notices.get(position);
				if (notice != null) {
					int status = activity.notices.get(position).getStatus();
					final int need_reply = activity.notices.get(position)
							.getNeed_reply();
					// ShetuanInfoHandler2 sets shetuanInfo along with lastUserId; until then no
					// screen is opened, because the creator id is not known yet.
					if (activity.shetuanInfo != null) {
						// Notices at status 3 that need a reply open the statistics screen, as in
						// ClubTongzhiItemClickListener; the rest open the confirm screen.
						if (status == 3 && need_reply == 1) {
							Intent intent = new Intent(activity,
									ClubTongzhiDetailTongji.class);
							intent.putExtra("shetuan_id",
									activity.shetuanId);
							intent.putExtra("notice_id", ""
									+ activity.notices.get(position)
											.getNotice_id());
							intent.putExtra("tongzhi_content",
									"" + activity.notices.get(position).getContent());
							activity.startActivity(intent);
						} else {
							Intent intent = new Intent(activity,
									ClubTongzhiDetail.class);
							intent.putExtra("shetuan_id",
									activity.shetuanId);
							intent.putExtra("notice_id", ""
									+ activity.notices.get(position)
											.getNotice_id());
							intent.putExtra("status", activity.notices
									.get(position).getStatus());
							// notice_pre carries lastIndex: the user's permission level from
							// MyPowerHandler2, or 3 for the club creator.
							intent.putExtra("notice_pre",
									activity.lastIndex);
							intent.putExtra("create_user_id",
									activity.lastUserId);
							intent.putExtra("tongzhi_content",
									"" + activity.notices.get(position).getContent());
							intent.putExtra("senderId", ""
									+ activity.notices.get(position).getUser_id());
							intent.putExtra("need_reply", need_reply);
							activity.startActivityForResult(intent, 2996);
						}
					} else {
						activity.refreshNotices();
					}
				}
			}
		} catch (Exception e1) {
		}

	}
}
