/*
 * Click listener for ChangeClubJGActivity, where each instance carries a fixed action code and,
 * for selection actions, the id of the button it is attached to. Two action codes open
 * AddPorSActivity for a result, passing a type label and a numeric typeCode that is reused as the
 * request code. Two others make the listener's own button the single checked one in the activity's
 * propertyButtons or typeButtons list.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

class ChangeClubJGClickListener implements View.OnClickListener {

	final ChangeClubJGActivity activity;
	private int actionId = 0;
	private int checkedId = 0;
	/**
	 * checkedId is only read by the two selection actions; an action code that matches no case
	 * falls to the default branch and the click does nothing.
	 */
	public ChangeClubJGClickListener(ChangeClubJGActivity activity,int actionId, int checkedId) {
		this.activity = activity;
		this.actionId = actionId;
		this.checkedId = checkedId;
	}

	@Override
	public void onClick(View v) {
		switch(actionId){
		case 301989923:
			Intent intent2 = new Intent();
			intent2.putExtra("type", "组织");
			intent2.putExtra("typeCode", 1223);
			intent2.setClass(activity, AddPorSActivity.class);
			activity.startActivityForResult(intent2, 1223);
			break;
		case 318767139:
			Intent intent3 = new Intent();
			intent3.putExtra("type", "职位");
			intent3.putExtra("typeCode", 1323);
			intent3.setClass(activity, AddPorSActivity.class);
			activity.startActivityForResult(intent3, 1323);
			break;
		case 335544355://属性
			// Radio-style selection among the property buttons: exactly the button whose id equals
			// checkedId stays checked, and none if no id matches.
			for(int i=0;i<activity.propertyButtons.size();i++){
				ToggleButton tb = activity.propertyButtons.get(i);
				int tbId = tb.getId();
				if(this.checkedId==tbId){
					tb.setChecked(true);
				}else{
					tb.setChecked(false);
				}
			}
			break;
		case 352321571://类型
			// Same single-selection rule, applied to the type buttons.
			for(int i=0;i<activity.typeButtons.size();i++){
				ToggleButton tb = activity.typeButtons.get(i);
				int tbId = tb.getId();
				if(this.checkedId==tbId){
					tb.setChecked(true);
				}else{
					tb.setChecked(false);
				}
			}
			break;
		default:
			break;
		}
	}

}
