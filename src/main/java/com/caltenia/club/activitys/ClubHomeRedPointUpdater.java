/*
 * Recomputes the red-point flag of every club in shetuanList from the user's red-point records,
 * then redraws the list through shetuanAdapter. The records it reads are stored in the activity's
 * shetuanItems, where ClubHomeListResponseHandler uses them for later pages. The RedpointRecordDao
 * is created here on first use and is shared with ClubHomeItemClickListener.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.model.MyShetuanListBean;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.redpoint.model.RedpointRecord;

class ClubHomeRedPointUpdater implements Runnable {
	final ClubHomeActivity activity;

	ClubHomeRedPointUpdater(ClubHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MyShetuanListBean.ShetuanListBean shetuan ;
		RedpointRecord shetuanItem;
		if(activity.clubHelper==null)activity.clubHelper=new RedpointRecordDao(activity);
		activity.shetuanItems=activity.clubHelper.queryByUserAndType(activity.userId, "1,2,3,4,5,8,9,10,11,16,22,23,24");
		if(activity.shetuanItems!=null&&activity.shetuanItems.size()>0){
			for (int i = 0; i < activity.shetuanList.size(); i++) {
				shetuan=activity.shetuanList.get(i);
				for (int j = 0; j < activity.shetuanItems.size(); j++) {
					shetuanItem=activity.shetuanItems.get(j);
					if(shetuanItem.getShetuanId().equals(shetuan.getId()+"")||shetuanItem.getShetuanId().equals(shetuan.getShetuan_id()+"")){
						shetuan.setIf_showRedPoint(true);
						break;
					}else{//全部都不是要隐藏
						shetuan.setIf_showRedPoint(false);
					}

				}
			}
		}else {
			for (int i = 0; i < activity.shetuanList.size(); i++) {
				shetuan=activity.shetuanList.get(i);
				shetuan.setIf_showRedPoint(false);
			}
		}
		activity.shetuanAdapter.notifyDataSetChanged();
	}
}
