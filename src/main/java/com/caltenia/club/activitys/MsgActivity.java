/*
 * Shows the chat conversation list for a tab inside GCTabActivity, built from the conversations
 * that EMChatManager holds in memory. loadConversations keeps each non-empty conversation whose
 * user name is not "admin". It turns "admin" messages into new EMConversation objects named
 * "admin25" and "admin67", then sorts everything by time. refreshList posts
 * MsgLoadConversationsRunnable to the UI thread, and onResume calls it whenever the list is empty.
 * Taps, pull-to-refresh and red-point events are handled by separate listener classes that each
 * receive this activity.
 */
package com.caltenia.club.activitys;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.caltenia.club.R;
import com.caltenia.club.im.adapter.ChatAllHistoryAdapterForMsg;
import com.caltenia.club.im.utils.TongzhiTypeUtils;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class MsgActivity extends BaseActivity {
	private String logTag="MsgActivity";
	
	public static int firstTypeCode=0;
	/**
	 * 二级消息Code
	 */
	public static int secondTypeCode=0;
	GCTabActivity tabActivity;
	
	RefreshLayout refreshLayout;
	
	String userId="";
	
	ListView msgListView;
	TextView emptyView;
	ChatAllHistoryAdapterForMsg adapter;
	
	List<EMConversation> conversations;
	
	/**
	 * Per instance, unlike the static field in the profile tab. It limits the reload in onResume
	 * to one run per 500 ms.
	 */
	private long lastResumeTime=0;
	
	
	private void initUserAndActions(){
		// userId becomes "" both when no user is logged in and when the id is -1.
		if(user!=null&&user.getUser_id()!=-1){
			userId=user.getUser_id()+"";
		}else{
			userId="";
		}
		findViewById(R.id.btn_activity_friend).setOnClickListener(new MsgOpenDongtaiClickListener(this));
		findViewById(R.id.btn_activity_system_msg).setOnClickListener(new MsgOpenSystemClickListener(this));
	}
	private void sortConversations(List<Pair<Long, EMConversation>> pairList){
		// Sorts the list in place, so the caller's list is reordered.
		Collections.sort(pairList, new ConversationTimeComparator(this));
	}
	private void initRefreshView(){
		refreshLayout=(RefreshLayout)findViewById(R.id.lst_refresh_layout);
		refreshLayout.setColorSchemeResources( R.color.button_blue,2131296387,
				R.color.button_blue,2131296389);
		// Only pull-to-refresh is enabled; load-more paging is off.
		refreshLayout.setLoadMoreEnable(false);
		refreshLayout.setOnRefreshListener(new MsgRefreshListener(this));
		msgListView=(ListView)findViewById(R.id.lst_lstView);
		conversations=new ArrayList<EMConversation>();
		emptyView=(TextView)findViewById(R.id.txtView_hintText);
		String st3 = getResources().getString(R.string.Cant_chat_with_yourself);
		// The string resource is passed to the item click listener when the listener is created.
		msgListView.setOnItemClickListener(new MsgConversationClickListener(this, st3));
	}
	
	final void refreshList(){
		// Runs on the UI thread, so callers may be on any thread.
		runOnUiThread(new MsgLoadConversationsRunnable(this));
	}
	
	
	@SuppressWarnings("unchecked")
	final List<EMConversation> loadConversations() {
        // 获取所有会话
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance()
                .getAllConversations();
        // 过滤掉messages size为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Locks the Hashtable returned by EMChatManager for the whole scan, so the loop never runs
        // while other code holding the same lock changes the table.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                String username=conversation.getUserName();
                LogUtil.debugV("----------------user====>>>>>>"+username+"<<<conversation.getAllMessages().size()=="+conversation.getAllMessages().size());
                // Every non-empty conversation other than "admin" is listed as it is, keyed by the
                // time of its last message.
                if (conversation.getAllMessages().size() != 0&&!username.equals("admin")) {
                	LogUtil.debugV("00000000000000000000000");
                	sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }else if(conversation.getAllMessages().size()!=0&&username.equals("admin")){
                	
                	List<EMMessage> adminMsgs=conversation.getAllMessages();
                	// When only one admin message is in memory, up to 20 more are loaded from the
                	// database starting from that message's id. The list is then read again below.
                	if(adminMsgs!=null&&adminMsgs.size()==1){
                		conversation.loadMoreMsgFromDB(adminMsgs.get(0).getMsgId(), 20);
                	}
                    List<EMMessage> adminMsgs1=conversation.getAllMessages();
                    LogUtil.debugV("1111111111111111111111111111++++++>>>>>>"+adminMsgs1.size());
                	if(adminMsgs1!=null&&adminMsgs1.size()>0){
                		LogUtil.debugV("22222222222222222222222222222");
                		// Walks from the end of the list and adds only the first message found of
                		// type 25 and of type 6 or 7. The flags cap the output at one "admin25"
                		// and one "admin67" entry. Example: [type 6 at 100, type 25 at 200, type 7
                		// at 300] gives admin67 at 300 and admin25 at 200, and the type 6 message
                		// is skipped.
                		if(adminMsgs1.size()>1){
                			boolean aded25=false;
                			boolean aded67=false;
                			for(int i=adminMsgs1.size()-1;i>=0;i--){
                				EMMessage msg=adminMsgs1.get(i);
                				// Admin messages of any other type add nothing to the list.
                				int type=TongzhiTypeUtils.getAttributeType(msg);
                				switch (type) {
								case 25:
									LogUtil.debugV("25252525252525252>>>>"+aded25);
									if(!aded25){
										EMConversation conv25=new EMConversation("admin25");
										conv25.addMessage(msg);
										sortList.add(new Pair<Long, EMConversation>(msg.getMsgTime(), conv25));
										aded25=true;
									}
									break;
								case 6:case 7:
									LogUtil.debugV("67667676766767>>>>"+aded67);
									if(!aded67){
										EMConversation conv67=new EMConversation("admin67");
										conv67.addMessage(msg);
										sortList.add(new Pair<Long, EMConversation>(msg.getMsgTime(), conv67));
										aded67=true;
									}
									break;
								}
							}
                		}else{
                			// With exactly one message, no flags are needed because at most one
                			// entry can be added.
                			LogUtil.debugV("33333333333333333333333333333");
                			EMMessage msg=adminMsgs1.get(0);
                			int type=TongzhiTypeUtils.getAttributeType(msg);
                			switch (type) {
							case 25:
								LogUtil.debugV("25252525252525252");
								EMConversation conv255=new EMConversation("admin25");
								conv255.addMessage(msg);
								sortList.add(new Pair<Long, EMConversation>(msg.getMsgTime(), conv255));
								break;
							case 6:case 7:
								LogUtil.debugV("67667676766767");
								EMConversation conv675=new EMConversation("admin67");
								conv675.addMessage(msg);
								sortList.add(new Pair<Long, EMConversation>(msg.getMsgTime(), conv675));
								break;
							}
                		}
                	}
                }
            }
        }
        // If sorting throws, the exception is printed and the list keeps its insertion order.
        try {
        	sortConversations(sortList);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // Drops the time keys and returns only the conversations, in sorted order.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_activity_friend:
			break;
		case R.id.btn_activity_system_msg:
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_msg);
		// Requires a GCTabActivity parent, because the cast and the listener registration below
		// depend on it.
		tabActivity=(GCTabActivity)getParent();
		initRefreshView();
		initUserAndActions();
		tabActivity.setRedPointListener(new MsgRedYuanListener(this));
		
	}
	@Override
	public void onResume(){
		super.onResume();
		user=app.getLoginUser();
		if(user!=null){
			if(user.getUser_id()>0){
				
				// Example: with the last pass at 2000 ms, a resume at 2400 ms is skipped and one
				// at 2500 ms reloads.
				if (lastResumeTime + 500 <= System.currentTimeMillis()) {
					lastResumeTime = System.currentTimeMillis();
					// Conversations are reloaded into the chat manager only while it is connected.
					if (EMChatManager.getInstance().isConnected()) {
						EMChatManager.getInstance().loadAllConversations();
					}
					userId=user.getUser_id()+"";
					if(tabActivity==null){
						tabActivity=(GCTabActivity)getParent();
					}
					System.out.println("onResume()onResume()onResume()onResume()onResume()onResume()onResume()onResume()");
				}
			}
		}
		// Runs on every resume whether or not the throttle and login checks passed, so an empty
		// list always asks for a new load.
		if(conversations==null||conversations.size()<=0){
			refreshList();
		}
	}
	
}
