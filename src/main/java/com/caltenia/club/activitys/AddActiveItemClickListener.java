/*
 * Applies a type picked from the popup. The position selects both the id and the name from the
 * parallel lists, the label is updated, the popup is closed if it exists, and the submit state is
 * checked again.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

// type
class AddActiveItemClickListener implements AdapterView.OnItemClickListener {

	final AddActiveActivity activity;
	
	AddActiveItemClickListener(AddActiveActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.activeType = activity.typeIds.get(position);
		String typeName = activity.typeNames.get(position);
		
		activity.typeText.setText(typeName);
		
		if(activity.popupWindow!=null)
		activity.popupWindow.dismiss();
		activity.checkSubmitState();
	}

}
