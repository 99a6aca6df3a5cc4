/*
 * Returns the tapped school from XuexiaoSearchActivity's results to the caller. Its name and id go
 * into the result intent under the same keys that SchoolAddResponseHandler uses. The keyboard is
 * then hidden and the screen finishes.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.SchoolListBean;

class SchoolItemClickListener2 implements AdapterView.OnItemClickListener {
	final XuexiaoSearchActivity activity;

	SchoolItemClickListener2(XuexiaoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The list position indexes schools directly, so the adapter must show that list in the
		// same order.
		SchoolListBean.SchoolList school = activity.schools.get(position);
		String name = school.getName();
		Intent intent = new Intent();
		intent.putExtra("result", name + "");
		intent.putExtra("school_id", school.getId() + "");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.dissJianPan();
		activity.finish();
	}
}
