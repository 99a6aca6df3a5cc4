/*
 * Opens a confirmation dialog for deleting the post at a list position. Its OK and cancel buttons
 * are wired to listeners that reach the adapter through this object.
 */
package com.caltenia.club.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbDialogUtil;

class DeleteClickListener implements OnClickListener {
	
	final DongtaiAdapter adapter;
	private final int position;

	DeleteClickListener(DongtaiAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		// The inflated dialog view is stored in the adapter's shared emptyView field, replacing
		// any view an earlier delete tap put there.
		adapter.emptyView = adapter.inflater.inflate(R.layout.layout_alert2, null);	
		TextView tv = (TextView) adapter.emptyView.findViewById(R.id.alert_text);
		tv.setText("确认删除吗？");
		adapter.emptyView.findViewById(R.id.alert_ok).setOnClickListener(new ConfirmDeleteClickListener(this, position));
		adapter.emptyView.findViewById(R.id.alert_cancel).setOnClickListener(new CancelDeleteClickListener(this));
		AbDialogUtil.showAlertDialog(adapter.emptyView);
	}

}
