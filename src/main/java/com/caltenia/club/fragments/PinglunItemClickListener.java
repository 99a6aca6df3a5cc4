/*
 * Opens ActiveDetailActivity for a tapped row with its ActiveBean from activeList in the
 * "active_info" extra.
 */
package com.caltenia.club.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.activitys.ActiveDetailActivity;
import com.caltenia.club.model.ActiveBean;

class PinglunItemClickListener implements AdapterView.OnItemClickListener {

	final PinglunFragment owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this.owner.activity,
				ActiveDetailActivity.class);
		Bundle bundle = new Bundle();

		ActiveBean temp = null;

		if (this.owner.listView.getHeaderViewsCount() > 0) {//有头部
			// With a header, position 0 is the header itself and is ignored; position 1 maps to
			// activeList index 0.
			if (position < 1) {
				return;
			}
			temp = this.owner.activeList.get(position-1);
		} else {//没有头部
			// Without a header the position indexes activeList directly, e.g. position 4 is index
			// 4.
			temp = this.owner.activeList.get(position);
			
		}
		

		bundle.putSerializable("active_info", temp);

		intent.putExtras(bundle);
		this.owner.startActivity(intent);
	}

	PinglunItemClickListener(PinglunFragment pinglunFragment) {
		this.owner = pinglunFragment;
	}
}
