/*
 * Runs a school search when the keyboard action fires in XuexiaoSearchActivity. It hides the
 * keyboard, reads the keyword and calls ClubApi.getSchools with the first non-empty filter, in the
 * order keyword, region id, current city region. Results go to a SchoolListCallback.
 */
package com.caltenia.club.activitys;

import android.view.KeyEvent;
import android.widget.TextView;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final XuexiaoSearchActivity activity;

	SearchEditorActionListener(XuexiaoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		activity.dissJianPan();
		activity.keyword = activity.searchEdit.getText() + "";
		// While a search is pending the event is consumed, and no second request is sent.
		if (activity.searchPending) {
			return true;
		}
		
		//搜索学校
		if (!StringUtils.isEmpty2(activity.keyword)) {
			//传入了关键字
			ClubApi.getSchools(activity.httpUtils, "", "", 
					activity.keyword, new SchoolListCallback(activity, activity.keyword));
		}
		else if (!StringUtils.isEmpty2(activity.regionId)) {
			//传入了地区id
			ClubApi.getSchools(activity.httpUtils, activity.regionId, "", "", 
					new SchoolListCallback(activity, activity.keyword));
		}
		else if (!StringUtils.isEmpty2(activity.currentCityRegion)) {
			//当前城市
			ClubApi.getSchools(activity.httpUtils, activity.currentCityRegion, "", "", 
					new SchoolListCallback(activity, activity.keyword));
		}
		// Returning false lets the default editor action handling still run after a search starts.
		return false;
	}
}
