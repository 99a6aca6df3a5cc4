/*
 * Keeps AddPorSActivity's character counter in step with its input field. After each edit it
 * copies the text into inputValue and shows its length over a limit picked by typeCode.
 */
package com.caltenia.club.activitys;

import android.text.Editable;
import android.text.TextWatcher;

class TextCounterWatcher implements TextWatcher {

	final AddPorSActivity activity;

	TextCounterWatcher(AddPorSActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable text) {
		activity.inputValue = "" + activity.inputEdit.getText();
		// Only the displayed limit depends on typeCode, and nothing here trims the text. Unlisted
		// codes show 12. For example, "hello" under 5495 shows "5/20".
		if (activity.typeCode == 3223) {
			activity.countText.setText(new StringBuilder().append(activity.inputValue.length()).append("/10").toString());
		}
		else if(5394 == activity.typeCode){
			activity.countText.setText(new StringBuilder().append(activity.inputValue.length()).append("/8888").toString());
		}
		else if(5495 == activity.typeCode){
			activity.countText.setText(new StringBuilder().append(activity.inputValue.length()).append("/20").toString());
		}
		else if(5393 == activity.typeCode){
			activity.countText.setText(new StringBuilder().append(activity.inputValue.length()).append("/30").toString());
		}
		else {
			activity.countText.setText(new StringBuilder().append(activity.inputValue.length()).append("/12").toString());
		}
	}

	/**
	 * Left empty because the counter only updates after a change.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
		
	}

}
