/*
 * Opens ActiveDetailActivity for a tapped collection row, passing its ActiveBean as "active_info"
 * and starting it for a result that comes back to this fragment.
 */
package com.caltenia.club.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.activitys.ActiveDetailActivity;
import com.caltenia.club.model.ActiveBean;

class MyCollectionItemClickListener implements AdapterView.OnItemClickListener {

	final MyCollectionActiveFragment owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// No tap is handled while a footer is attached.
		if (this.owner.listView.getFooterViewsCount() > 0) {
			return;
		}
		Intent intent = new Intent(this.owner.activity,
				ActiveDetailActivity.class);
		Bundle bundle = new Bundle();

		ActiveBean temp = null;

		// With a header, position 1 is activeList index 0.
		if (this.owner.listView.getHeaderViewsCount() > 0) {// 有头部
			temp = this.owner.activeList.get(position - 1);
		} else {// 没有头部
			temp = this.owner.activeList.get(position);
		}
		bundle.putSerializable("active_info", temp);

		intent.putExtras(bundle);
		// Request code 2346 reaches the owning fragment's onActivityResult when the detail screen
		// finishes.
		this.owner.startActivityForResult(intent, 2346);
	}

	MyCollectionItemClickListener(MyCollectionActiveFragment myCollectionActiveFragment) {
		this.owner = myCollectionActiveFragment;
	}
}
