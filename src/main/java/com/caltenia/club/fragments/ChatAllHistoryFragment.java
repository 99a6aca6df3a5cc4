package com.caltenia.club.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.caltenia.club.R;
import com.caltenia.club.activitys.MyMessageActivity;
import com.caltenia.club.im.adapter.ChatAllHistoryAdapter;
import com.caltenia.club.im.db.InviteMessgeDao;
import com.caltenia.club.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ChatAllHistoryFragment extends Fragment implements View.OnClickListener{

	private String logTag = "ChatAllHistoryFragment";
	
	ListView listView;
	
	ChatAllHistoryAdapter adapter;
	/**
	 * Same list object handed to the adapter; refreshes change its contents in place so the
	 * adapter keeps seeing it.
	 */
	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	
	private MyMessageActivity messageActivity;
	
	private int unreadCount = 0;
	private InputMethodManager inputMethodManager;
	private boolean hidden;
	
	private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList, new ConversationTimeComparator(this));
	}
	
	/**
	 * The list leaves out conversations with no messages and the one with user name "admin", but
	 * every conversation, including those, adds to the unread count that drives the tab red point.
	 */
	private List<EMConversation> loadConversations() {		
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		unreadCount = 0;
		// add conversation
		List<Pair<Long, EMConversation>> conversationList = new ArrayList<Pair<Long, EMConversation>>();
		// Iterates under the table's lock so the map is not changed during the loop.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0 && !conversation.getUserName().equals("admin")) {
					
					conversationList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
				unreadCount += conversation.getUnreadMsgCount(); 
			}
		}
		
		// If sorting throws, the list keeps the order the map gave.
		try {
			sortConversations(conversationList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : conversationList) {
			list.add(sortItem.second);
		}
		
		// Tab 1's red point shows when any unread message exists.
		if (unreadCount > 0){
			messageActivity.setTabRedPoint(1, true);
		}else{
			messageActivity.setTabRedPoint(1, false);
		}
		
		return list;
	}
	
		void hideKeyboard() {
			if ((getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) && getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	
    public void logUnreadStatus() {
        if (getUnreadCountExcludingChatRooms() > 0) {
            LogUtil.debugD(logTag, "=========count > 0==============");
        } else {
            LogUtil.debugD(logTag, "=========count = 0==============");
        }
    }
	
    /**
     * Total unread count minus the unread messages in chat rooms.
     */
    public int getUnreadCountExcludingChatRooms() {
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                count -= conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

	// refresh conversation list
	public void refreshConversations() {		
		conversations.clear();
		conversations.addAll(loadConversations());
		
		// The adapter is null when onActivityCreated returned early or has not run yet.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a restored state flagged isConflict nothing is set up, so listView and adapter stay
        // null.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        conversations.addAll(loadConversations());
        listView = (ListView) getView().findViewById(R.id.list);
        // messageActivity is set in onCreateView, which runs before this method.
        adapter = new ChatAllHistoryAdapter(getActivity(), 1, conversations, messageActivity.user);
        listView.setAdapter(adapter);
        String st5 = getResources().getString(R.string.Cant_chat_with_yourself);
        listView.setOnItemClickListener(new ChatHistoryItemClickListener(this, st5));
        // 注册上下文菜单
        registerForContextMenu(listView);
        listView.setOnTouchListener(new ChatHistoryTouchListener(this));
    }
	

	@Override
	public void onClick(View view) {
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only delete_message also removes the messages; delete_conversation passes false.
		boolean deleteMessage = false;
		boolean handled = false;
		if (item.getItemId() == R.id.delete_message) {
			deleteMessage = true;
			handled = true;
		} else if (item.getItemId() == R.id.delete_conversation) {
			deleteMessage = false;
			handled = true;
		}
		// The position comes from the long-pressed row of the list.
		EMConversation tobeDeleteCons = adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessage);
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
		// Invite messages stored locally for that user name are removed along with the
		// conversation.
		inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
		adapter.remove(tobeDeleteCons);
		adapter.notifyDataSetChanged();
		logUnreadStatus();
		if (handled) {
			return true;
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		messageActivity = (MyMessageActivity)getActivity();
		return inflater.inflate(R.layout.fragment_chat_all_history, container, false);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Kept so onResume does not reload while the fragment is hidden.
		this.hidden = hidden;
		if (!hidden) {
			refreshConversations();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (!hidden) {
			refreshConversations();
		}
	}
	
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
