package com.caltenia.club.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.caltenia.club.R;
import com.caltenia.club.config.UnreadKeys;
import com.caltenia.club.fragments.ChatAllHistoryFragment;
import com.caltenia.club.fragments.MyNotifyPinglun;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.view.sliding.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的动态
 */
public class MyMessageActivity extends BaseActivity {

	private AbSlidingTabView tabView;
	private String userId = "";
	private int unreadCount = 0; //私信未读消息数

	private void setupTitle() {
		setTitle("我的动态", "", "", true, true, false);
	}
	
	public void setTabRedPoint(int index, boolean visiable) {
		tabView.setRedPointVisiable(index, visiable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.my_tab_layout);
		setupTitle();
		tabView = (AbSlidingTabView) findViewById(R.id.mTabView);
		tabView.getViewPager().setOffscreenPageLimit(3);
		MyNotifyPinglun tab1 = new MyNotifyPinglun();
		ChatAllHistoryFragment tab2 = new ChatAllHistoryFragment();
		
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(tab1);
		fragments.add(tab2);

		List<String> texts = new ArrayList<String>();
		texts.add("评论");
		texts.add("私信");
		
		tabView.setTabTextColor(Color.BLACK);
		tabView.setTabSelectColor(Color.rgb(0xfe, 0xd4, 0x31));
		tabView.setTabBackgroundResource(R.drawable.tab_normal);
		tabView.setTabLayoutBackgroundResource(R.drawable.tab_bg);
		tabView.addItemViews(texts, fragments);
		tabView.setTabPadding(30, 8, 30, 8);
		tabView.setOnPageChangeListener(new MessagePageChangeListener(this));
	}
	

	
	@Override
	public void onResume() {
		super.onResume();
		
		unreadCount = 0;
		if (user != null && user.getUser_id() > 0) {
			userId = "" + user.getUser_id();
			SharedPreferencesUtil.saveInt(this, UnreadKeys.unReadCommentCountKey + userId, 0);
			
		}
		
		Map<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		for (EMConversation conversation : conversations.values()) {
			if (conversation.getType() != EMConversationType.ChatRoom && conversation.getUserName().startsWith("t")) {
				unreadCount += conversation.getUnreadMsgCount();
			}
		}
		if (unreadCount > 0) {
			tabView.setRedPointVisiable(1, true); //私信
		} else {
			tabView.setRedPointVisiable(1, false); //私信
		}
		
	}

	@Override
	public void ringhtClick() {
		
	}
}
