/*
 * Opens the post detail screen for a tapped row of the post list, passing the chosen bean and the
 * club's id, name and membership flag in a Bundle.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.GanHuoListBean;

// 话题列表项点击，打开话题详情
class ClubTalkListItemClickListener implements AdapterView.OnItemClickListener {
	final ClubTalkListActivity activity;

    ClubTalkListItemClickListener(ClubTalkListActivity a) {
        activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// While any footer view is attached, taps are ignored entirely and no row opens.
		if (activity.listView.getFooterViewsCount() > 0)
			return;

		// 减去头部的数量
		position -= activity.listView.getHeaderViewsCount();

		// 得到选中的Bean
		GanHuoListBean.GanHuoBean bean = activity.talkList.get(position);
		Intent intent = new Intent(activity, ClubTalkDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", bean);
		bundle.putString("shetuan_id", activity.shetuanId);
		bundle.putString("shetuanName", activity.shetuanName);
		bundle.putBoolean("has_join", activity.hasJoin);
		// position is the index into talkList after removing headers, e.g. the fourth row with one
		// header sends 2.
		bundle.putInt("position", position);
		intent.putExtras(bundle);
		// The result comes back to the list activity's onActivityResult with request code 8211.
		activity.startActivityForResult(intent, 8211);
	}
}
