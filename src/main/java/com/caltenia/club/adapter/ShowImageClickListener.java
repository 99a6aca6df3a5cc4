/*
 * Opens ShowImageActivity with the post's image list under the key images, always starting at
 * index 0.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.caltenia.club.activitys.ShowImageActivity;
import com.caltenia.club.model.DongtaiListBean.DongtaiBean;

class ShowImageClickListener implements OnClickListener {
	
	final DongtaiAdapter adapter;
	/**
	 * The bean is captured when the listener is created, not looked up by position when the tap
	 * happens.
	 */
	private final DongtaiBean bean;

	ShowImageClickListener(DongtaiAdapter adapter, DongtaiBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ShowImageActivity.class);
		intent.putStringArrayListExtra("images", bean.getImg_list());
		intent.putExtra("index", 0);
		adapter.activity.startActivity(intent);
	}
}
