/*
 * Opens an active from ClubHuoDongForNoDataActivity's list, passing the active, its list index,
 * and the club's id, logo and name. ActiveManagerActivity opens when the active's obj_id is
 * non-zero and the user's loaded permissions give add_active_pre 3. Every other case opens
 * ActiveDetailActivity. Both screens start for result with request code 103, so their result
 * returns to this activity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltenia.club.model.ActiveBean;

class ClubHuoDongForNoDataItemClickListener implements OnItemClickListener {
	final ClubHuoDongForNoDataActivity activity;

	ClubHuoDongForNoDataItemClickListener(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
							final int position, final long id) {
		// Position 0 is never opened, and no tap is handled while a footer is attached.
		if (activity.listView.getFooterViewsCount() > 0 || position == 0) {
			return;
		}
		// The index subtracts the header count; for example, position 2 with one header reads
		// activeList index 1. The same index is sent as position.
		ActiveBean active = activity.activeList.get(position
				- activity.listView.getHeaderViewsCount());
		// If myPower has not been loaded yet, the detail screen opens.
		if(active.getObj_id()!=0&&activity.myPower!=null&&activity.myPower.getAdd_active_pre()==3){
			Intent i = new Intent(activity,ActiveManagerActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("active_info", active);
			data.putInt("position", position
					- activity.listView.getHeaderViewsCount());
			// notice_pre is filled from noticePre and add_active_pre from addActivePre.
			data.putInt("notice_pre", activity.noticePre);
			data.putInt("add_active_pre", activity.addActivePre);
			data.putString("shetuan_id", activity.shetuanId + "");
			data.putString("shetuan_face", activity.shetuanLogo + "");
			data.putString("shetuan_name", activity.shetuanName + "");
			i.putExtras(data);
			activity.startActivityForResult(i, 103);
		}else{
			Intent i = new Intent(activity, ActiveDetailActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("active_info", active);
			data.putInt("position", position
					- activity.listView.getHeaderViewsCount());
			// This branch is also reached when myPower is null, as for the creator, whose
			// addActivePre is 3.
			data.putInt("add_active_pre", activity.addActivePre);
			data.putString("shetuan_id", activity.shetuanId + "");
			data.putString("shetuan_face", activity.shetuanLogo + "");
			data.putString("shetuan_name", activity.shetuanName + "");
			i.putExtras(data);
			activity.startActivityForResult(i, 103);
		}
	}
}
