/*
 * Lets only the club's creator, whose user id equals createUserId, open CertificationActivity for
 * this club; anyone else gets a toast. The certify dialog closes in both cases.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ClubHuoDongCertificationClickListener implements OnClickListener {
	final ClubHuoDongActivity activity;

	ClubHuoDongCertificationClickListener(ClubHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.createUserId.equals(activity.userIdStr)){
			Intent i = new Intent(activity,CertificationActivity.class);
			i.putExtra("club", true);
			i.putExtra("shetuan_id", activity.shetuanId);
			activity.startActivity(i);
		}else{
			activity.showToast("只有创建人才有认证的权限！");
		}
		activity.certifyDialog.dismiss();
	}
}
