/*
 * Opens a tapped active from ClubHuoDongActivity's list. ActiveManagerActivity opens, with
 * notice_pre also sent, when the active's obj_id is non-zero, fromMyClub is false and
 * add_active_pre is 3. Every other case opens ActiveDetailActivity. Both screens get the active,
 * its list index and the club's id, face and name, and report back with request code 103.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltenia.club.model.ActiveBean;

class ClubHuoDongItemClickListener implements OnItemClickListener {
	final ClubHuoDongActivity activity;

	ClubHuoDongItemClickListener(ClubHuoDongActivity activity) {
			this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
							final int position, final long id) {
		// Position 0 is ignored, as is any tap while a footer is attached.
		if (activity.listView.getFooterViewsCount() > 0 || position == 0) {
			return;
		}
		// The activeList index is the position minus the header count; for example, with one
		// header, position 4 reads index 3.
		ActiveBean active = activity.activeList.get(position
				- activity.listView.getHeaderViewsCount());
		if (active.getObj_id() != 0
				&& !activity.fromMyClub&&activity.addActivePre==3) {
			Intent i = new Intent(activity,ActiveManagerActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("active_info", active);
			data.putInt("position", position
					- activity.listView.getHeaderViewsCount());
			data.putInt("add_active_pre", activity.addActivePre);
			data.putString("shetuan_id", activity.shetuanId + "");
			data.putString("shetuan_face", activity.shetuanFace + "");
			data.putString("shetuan_name", activity.shetuanName + "");
			data.putInt("notice_pre", activity.noticePre);
			i.putExtras(data);
			activity.startActivityForResult(i, 103);
		}else{
			Intent i = new Intent(activity,ActiveDetailActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("active_info", active);
			data.putInt("position", position
					- activity.listView.getHeaderViewsCount());
			data.putInt("add_active_pre", activity.addActivePre);
			data.putString("shetuan_id", activity.shetuanId + "");
			data.putString("shetuan_face", activity.shetuanFace + "");
			data.putString("shetuan_name", activity.shetuanName + "");
			i.putExtras(data);
			activity.startActivityForResult(i, 103);
		}
	}
}
