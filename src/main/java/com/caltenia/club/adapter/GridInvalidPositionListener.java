/*
 * Lets a tap on an empty cell of a post's image grid open the comment page the same way
 * CommentClickListener2 does, including the not-logged-in toast.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.caltenia.club.activitys.PinglunActivity;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.sliding.NoScrollGridView.OnTouchInvalidPositionListener;

//处理grid中空白位置的响应事件
class GridInvalidPositionListener implements OnTouchInvalidPositionListener {
	
	final DongtaiAdapter adapter;
	private final int position;

	GridInvalidPositionListener(DongtaiAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouchInvalidPosition(int motionEvent) {
        // Acts only when the reported value is 1; any other value is ignored.
        if(motionEvent==1){
    		if(!StringUtils.isEmpty2(adapter.userId)){
    			Intent intent = new Intent(adapter.activity, PinglunActivity.class);
    			Bundle bundle = new Bundle();
    			bundle.putSerializable("dongtaiBean", adapter.dongtaiList.get(position));
    			bundle.putString("shetuanName", adapter.shetuanName);
    			intent.putExtras(bundle);
    			// Uses the same request code 1088 and the same extras as the comment button.
    			adapter.activity.startActivityForResult(intent, 1088);
    		}else{
    			Toast.makeText(adapter.activity, MessageStrings.notLoggedIn, Toast.LENGTH_SHORT).show();
    		}
    	}
		// Always returns false, whether or not the comment page was opened.
		return false;
	}

}
