/*
 * Opens PinglunActivity for the post at a list position when its comment control is tapped, or
 * shows a not-logged-in toast when the adapter's user id is empty.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.caltenia.club.activitys.PinglunActivity;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.StringUtils;

//点击评论的响应事件
class CommentClickListener2 implements OnClickListener {
	
	final DongtaiAdapter adapter;
	private final int position;

	CommentClickListener2(DongtaiAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		//进入评论页面。
		if(!StringUtils.isEmpty2(adapter.userId)){
			Intent intent = new Intent(adapter.activity, PinglunActivity.class);
			Bundle bundle = new Bundle();
			// The post bean goes under the key dongtaiBean and the club name under shetuanName;
			// GridInvalidPositionListener builds the same extras.
			bundle.putSerializable("dongtaiBean", adapter.dongtaiList.get(position));
			bundle.putString("shetuanName", adapter.shetuanName);
			intent.putExtras(bundle);
			// Started for a result with request code 1088, the same code used for taps on blank
			// grid cells.
			adapter.activity.startActivityForResult(intent, 1088);
		}else{
			Toast.makeText(adapter.activity, MessageStrings.notLoggedIn, Toast.LENGTH_SHORT).show();
		}
	}
}
