/*
 * Opens a club page when a row of ClubHomeActivity's list is tapped: ClubHasjoinActivity for
 * joined clubs and ClubNojoinActivity for the rest. For a joined club, it also deletes the user's
 * red-point records for that club. It does this through the RedpointRecordDao held on the
 * activity, creating the DAO on first use, and ClubHomeRedPointUpdater shares the same DAO.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.caltenia.club.model.MyShetuanListBean;
import com.caltenia.club.apply.RedpointRecordDao;

class ClubHomeItemClickListener implements OnItemClickListener {
	final ClubHomeActivity activity;
	private final ListView listView;

	ClubHomeItemClickListener(ClubHomeActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent , final View view, int position, long id) {
		// While any footer view is attached to the list, every tap is ignored.
		if (listView.getFooterViewsCount()>0) {
			return;
		}
		MyShetuanListBean.ShetuanListBean bean = null;
		// List positions count header rows first. For example, with one header, position 3 maps to
		// shetuanList index 2, and a tap on the header itself returns early.
		int hnum = listView.getHeaderViewsCount();
		if (hnum > 0) {
			if (position < hnum) {
				return;
			}
			bean = activity.shetuanList.get(position - hnum);
		}else {
			bean = activity.shetuanList.get(position);
		}

		Intent i = null;
		if(bean.getHas_join()==1){
			i = new Intent(activity , ClubHasjoinActivity.class);
			i.putExtra("shetuan_id", bean.getId()+ "");
			i.putExtra("create_user_id", bean.getCreate_user_id()+"");
			i.putExtra("has_join", true);
			// 已参加社团隐藏红点
			if(activity.clubHelper==null)activity.clubHelper=new RedpointRecordDao(activity);
			// deleteByField gets the record types listed in this string, plus the club id as the
			// value of the shetuan_id field.
			activity.clubHelper.deleteByField(activity.userId,"4,5,8,9,24"
					,"shetuan_id", bean.getId()+"");
		}else{
			i = new Intent(activity , ClubNojoinActivity.class);
			i.putExtra("shetuan_id", bean.getId()+ "");;
			i.putExtra("has_join", false);
		}
		activity.startActivity(i);
	}
}
