/*
 * Opens the profile page of a post's author for a logged-in user. It passes the author id, the
 * club name and the ifShowZhenshiName flag set to true.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.caltenia.club.activitys.ManDetail2Activity;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.StringUtils;

//点击用户详情的响应事件
class UserDetailClickListener implements OnClickListener {
	
	final DongtaiAdapter adapter;
	private final int position;

	UserDetailClickListener(DongtaiAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(!StringUtils.isEmpty2(adapter.userId)){
        	// An author id of 0 shows a fixed toast instead of opening a profile.
        	if(!(adapter.dongtaiList.get(position).getUser_id()+"").equals("0")){
    			// Tapping the author on your own post does nothing, because the author id equals
    			// the adapter's user id.
    			if(!(adapter.dongtaiList.get(position).getUser_id()+"").equals(adapter.userId)){
    				Intent intent=new Intent(adapter.activity,ManDetail2Activity.class);
    				intent.putExtra("ifShowZhenshiName", true);
    				intent.putExtra("user_id",adapter.dongtaiList.get(position).getUser_id()+"");
    				intent.putExtra("shetuanName",adapter.shetuanName);
    				adapter.activity.startActivity(intent);
    			}
    		}else{
    			adapter.activity.showToast("官方ID");
    		}
        }else{
			Toast.makeText(adapter.activity, MessageStrings.notLoggedIn, Toast.LENGTH_SHORT).show();
		}
       
	}

}
