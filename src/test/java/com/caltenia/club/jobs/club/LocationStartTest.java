/*
 * Checks that the device's first location fix at start sets the app's city and stores its
 * coordinates. It also checks that FindClubActivity's region popup then opens with the province
 * and city of that fix selected. The fix and the geocoder's answer are set before the class and
 * cleared after it, so other tests see no fix.
 */
package com.caltenia.club.jobs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.caltenia.club.R;
import com.caltenia.club.activitys.FindClubActivity;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.jobs.events.Seed;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.model.ProvinceBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The fix the device gives at the app's start sets the city that a region popup falls back to. */
public class LocationStartTest extends ClubJobBase {

	@BeforeClass
	public static void giveFix() {
		// This fix at 22.54, 114.06 is what the app receives at start, and GeoCoder turns it into
		// the city "深圳市".
		LocationClient.fixAt(new BDLocation(22.54, 114.06, BDLocation.TypeGpsLocation, "福田区"));
		GeoCoder.answerWith("深圳市", "广东省深圳市福田区");
	}

	@AfterClass
	public static void takeFixBack() {
		// null clears the fix and the geocoder's answer again.
		LocationClient.fixAt(null);
		GeoCoder.answerWith(null, null);
	}

	@Test
	public void startFixSetsCityAndRegionPopupOpensOnIt() throws Exception {
		GCApplication app = GCApplication.getInstance();
		// idleUntil returns whether the city was reached, and the current city is the failure
		// message.
		assertTrue(app.city, idleUntil(() -> "深圳市".equals(app.city)));
		// The coordinates are stored as strings under shareLatitude and shareLongitude.
		assertEquals("22.54", SharedPreferencesUtil.getStr(app, "shareLatitude", ""));
		assertEquals("114.06", SharedPreferencesUtil.getStr(app, "shareLongitude", ""));

		FindClubActivity find = open(FindClubActivity.class, intent(FindClubActivity.class));
		click(find, R.id.province_layout);
		View popup = Seed.popupView();
		ListView provinces = popup.findViewById(R.id.city_1_listview);
		ListView cities = popup.findViewById(R.id.city_2_listview);
		// province_index and city_index are the selected rows, and they must point at 广东 and 深圳市
		// in the popup's two lists.
		assertEquals("广东", ((ProvinceBean) provinces.getAdapter().getItem(find.province_index)).getRegion_name());
		assertEquals("深圳市", ((ProvinceBean.CityBean) cities.getAdapter().getItem(find.city_index)).getRegion_name());
	}
}
