/*
 * Opens CertificationActivity for this club only when the current user id equals lastUserId.
 * Otherwise it shows a toast saying only the creator may certify. verifyDialog closes either way.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ClubHuoDongForNoDataCertificationClickListener implements OnClickListener {
	final ClubHuoDongForNoDataActivity activity;

	ClubHuoDongForNoDataCertificationClickListener(ClubHuoDongForNoDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.lastUserId.equals(activity.userId)){
			Intent i = new Intent(activity,CertificationActivity.class);
			i.putExtra("club", true);
			i.putExtra("shetuan_id", activity.shetuanId);
			activity.startActivity(i);
		}else{
			activity.showToast("只有创建人才有认证的权限！");
		}
		activity.verifyDialog.dismiss();
	}
}
