/*
 * Region callback that stores only the region id on the activity; the region name it receives is
 * not used.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.base.BaseForCityActivity.RegionNameLister;

class ClubHomeRegionListener implements RegionNameLister {
	final ClubHomeActivity activity;

	ClubHomeRegionListener(ClubHomeActivity instance) {
		activity = instance;
	}
	@Override
	public void getGegionLister(String regionId, String regionName) {
		activity.regionId = regionId;
	}
}
