/*
 * Opens ActiveDetailActivity for a tapped row, passing the matching ActiveBean from the owner's
 * activeList as the serializable extra "active_info".
 */
package com.caltenia.club.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.activitys.ActiveDetailActivity;
import com.caltenia.club.model.ActiveBean;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageFragment owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Taps are ignored whenever the list has a footer view.
		if(this.owner.listView.getFooterViewsCount()>0){
			return;
		}
		Intent intent = new Intent(this.owner.activity, ActiveDetailActivity.class);
		Bundle bundle = new Bundle();

		ActiveBean temp = null;

		// A header shifts rows by one, so with a header position 1 maps to activeList index 0.
		if (this.owner.listView.getHeaderViewsCount() > 0) {// 有头部
			temp = this.owner.activeList.get(position - 1);
		} else {// 没有头部
			temp = this.owner.activeList.get(position);

		}

		bundle.putSerializable("active_info", temp);

		intent.putExtras(bundle);
		this.owner.startActivity(intent);
	}

	MessageItemClickListener(MessageFragment messageFragment) {
		this.owner = messageFragment;
	}
}
