/*
 * Routes a tapped notice either to the reply statistics screen or to the notice detail screen.
 * Only status 3 together with need_reply 1 opens the statistics screen; every other combination
 * opens the detail screen and waits for its result.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.NoticeListBean;

// 通知列表项点击
class ClubTongzhiItemClickListener implements AdapterView.OnItemClickListener {
	final ClubTongzhiActivity activity;

    ClubTongzhiItemClickListener(ClubTongzhiActivity a) {
        activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 得到选中的Bean
		NoticeListBean.NoticeBean bean = activity.noticeList.get(position);
		// A null entry is ignored, so the tap does nothing.
		if (bean != null) {
			int status = bean.getStatus();
			int needReply = bean.getNeed_reply();
			// 跳转统计列表页面，参数：shetuanId, noticeId
			if (status == 3 && needReply == 1) {
				Intent mIntent = new Intent(activity, ClubTongzhiDetailTongji.class);
				mIntent.putExtra("shetuan_id", activity.shetuanId);
				// Ids are passed as strings, made by appending "" to the number.
				mIntent.putExtra("notice_id", bean.getNotice_id() + "");
				mIntent.putExtra("tongzhi_content", bean.getContent() + "");
				activity.startActivity(mIntent);
			}
			// 跳转通知详情页面
			else {
				Intent mIntent = new Intent(activity, ClubTongzhiDetail.class);
				mIntent.putExtra("shetuan_id", activity.shetuanId);
				mIntent.putExtra("notice_id", bean.getNotice_id() + "");
				// The detail screen also gets noticePre and createUserId from the activity, plus
				// the notice's sender and reply flag.
				mIntent.putExtra("status", bean.getStatus());
				mIntent.putExtra("notice_pre", activity.noticePre);
				mIntent.putExtra("create_user_id", activity.createUserId);
				mIntent.putExtra("tongzhi_content", bean.getContent() + "");
				mIntent.putExtra("senderId", bean.getUser_id() + "");
				mIntent.putExtra("need_reply", needReply);
				// Its result returns to the notice activity with request code 2996.
				activity.startActivityForResult(mIntent, 2996);
			}
		}
	}
}
