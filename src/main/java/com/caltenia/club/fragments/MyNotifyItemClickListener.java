/*
 * Routes a tapped notification: style 2 opens ActiveDetail2Activity; other styles open
 * ClubTalkDetail_from_notify_Activity when the poster name equals one fixed string, and
 * PinglunActivity otherwise, each passing the post id as a string.
 */
package com.caltenia.club.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.activitys.ActiveDetail2Activity;
import com.caltenia.club.activitys.ClubTalkDetail_from_notify_Activity;
import com.caltenia.club.activitys.PinglunActivity;
import com.caltenia.club.model.MyNotifyPinglunBean;

class MyNotifyItemClickListener implements AdapterView.OnItemClickListener {

	final MyNotifyPinglun owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// While a footer is shown, taps are ignored.
		if (this.owner.listView.getFooterViewsCount() > 0) {
			return;
		}

		// No header offset is applied, so position indexes notifyList directly.
		MyNotifyPinglunBean.NotifyBean bean = this.owner.notifyList.get(position);
		if (bean.getStyle() == 2) {

			int active_id = bean.getPost_id();

			Intent intent = new Intent(this.owner.activity,
					ActiveDetail2Activity.class);
			intent.putExtra("active_id", active_id+"");

			this.owner.startActivity(intent);
		} else {
			String jzb="社团宝官方";

			// Appending "" maps a null poster name to "null", so the equals check never throws.
			String name=bean.getPost_user_name()+"";
			if(jzb.equals(name)){

				Intent gIntent = new Intent(this.owner.activity,
						ClubTalkDetail_from_notify_Activity.class);

				gIntent.putExtra("ganhuo_id", bean.getPost_id()+"");

				this.owner.startActivity(gIntent);
			}


			else {
				Intent intent = new Intent(this.owner.activity,
						PinglunActivity.class);
				intent.putExtra("post_id", bean.getPost_id()+"");

				this.owner.startActivity(intent);
			}


		}
	}

	MyNotifyItemClickListener(MyNotifyPinglun myNotifyPinglun) {
		this.owner = myNotifyPinglun;
	}
}
