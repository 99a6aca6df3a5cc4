/*
 * Opens a screen for a tapped notice and passes its ids and content as extras; the notice's status
 * and reply flag decide which screen opens.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.NoticeListBean;

// Item click: either open the reply statistics or open the detail
class ActiveTongzhiItemClickListener implements AdapterView.OnItemClickListener {

	final ActiveTongzhiActivity activity;
	
	ActiveTongzhiItemClickListener(ActiveTongzhiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are handled only while the list has no footer view; with a footer attached, the tap
		// is ignored.
		if(activity.listView.getFooterViewsCount()<=0){

			// status 3 with a required reply: open the reply statistics
			NoticeListBean.NoticeBean notice = activity.noticeList.get(position);
			if(notice==null){return;}
			int noticeStatus = notice.getStatus();
			int need_reply = notice.getNeed_reply();
			// Both conditions are needed: status 3 alone, or the reply flag alone, leads to the
			// detail screen.
			boolean isSender = noticeStatus==3;
			boolean isNeedReply = need_reply == 1;
			
			if(isSender&&isNeedReply){
				Intent i = new Intent(activity,ActiveTongzhiDetailTongji.class);
				i.putExtra("active_id", activity.activeId);
				// Ids are sent as strings, built by appending an empty string.
				i.putExtra("notice_id",notice.getNotice_id()+"" );
				i.putExtra("tongzhi_content",notice.getContent()+"" );
				
				activity.startActivity(i);
				
			}
			// else  view notice detail
			else{
				Intent i = new Intent(activity,ActiveTongzhiDetail.class);
				i.putExtra("active_id", activity.activeId);
				i.putExtra("notice_id",notice.getNotice_id()+"" );
				i.putExtra("status", notice.getStatus());
				i.putExtra("tongzhi_content",notice.getContent()+"" );
				i.putExtra("senderId", notice.getUser_id()+"" );
				i.putExtra("need_reply", need_reply);
				i.putExtra("notice_pre", activity.noticePre);
				// Only the detail screen is started for a result, with request code 8392;
				// ConfirmStatusHandler sets RESULT_OK on it after a successful confirmation.
				activity.startActivityForResult(i, 8392);
			}
		}
		
	}
}
