/*
 * Runs when the confirm button of the delete dialog is tapped: it sends a delete request for the
 * post's id and then closes the dialog.
 */
package com.caltenia.club.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.caltenia.club.api.GCHttpApi;
import com.caltenia.club.lib.util.AbDialogUtil;

class ConfirmDeleteClickListener implements OnClickListener {
	
	final DeleteClickListener parent;
	private final int position;

	ConfirmDeleteClickListener(DeleteClickListener parent,int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The handler gets code 0, no views, the post bean and its position. The dialog is closed
		// right after the request is sent, without waiting for the response.
		GCHttpApi.deleteItem(parent.adapter.httpUtils, parent.adapter.dongtaiList.get(position).getId()+"", GCHttpApi.DeleteType.delelte_post_for_post_id, 
				new DongtaiActionHandler(parent.adapter, 0, null,null, parent.adapter.dongtaiList.get(position),null,null,position));
		AbDialogUtil.removeDialog(parent.adapter.activity);
	}

}
