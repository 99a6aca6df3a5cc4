/*
 * Application singleton that holds app-wide state: the logged-in user cached from
 * SharedPreferences, an HTTP helper, the IM helper and the device location. onCreate sets the
 * static instance and prefs first, then sets up the image loader, the IM helper, the Baidu map
 * SDK, the geocoder and the location client, and finally starts GCBGService. Location fixes flow
 * from LocationReceiver into saveLocation, which stores the coordinates and requests a reverse
 * geocode; onGetReverseGeoCodeResult then updates city and address. User data round-trips through
 * saveUser and loadUserFromPrefs under the same keys, and clearSession wipes them but keeps
 * client_id and is_first. startAppropriateActivity picks the first screen from is_first and the
 * login state.
 */
package com.caltenia.club.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.easemob.EMCallBack;
import com.caltenia.club.R;
import com.caltenia.club.config.ImagePaths;
import com.caltenia.club.activitys.GCTabActivity;
import com.caltenia.club.activitys.GuideActivity;
import com.caltenia.club.activitys.LoginActivity;
import com.caltenia.club.im.DemoHXSDKHelper;
import com.caltenia.club.im.domain.User;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveZhuantiListBean;
import com.caltenia.club.model.UserBean;
import com.caltenia.club.service.GCBGService;

import java.io.File;
import java.util.Map;

public class GCApplication extends Application implements OnGetGeoCoderResultListener {
	
	/**
	 * Set at the start of onCreate, so getInstance returns null to any static caller that runs
	 * earlier.
	 */
	private static GCApplication instance = null;
	
	public UserBean user;
	
	/**
	 * Opened in onCreate on the private file gzcj_club. saveUser, loadUserFromPrefs and
	 * clearSession dereference it, so they need onCreate to have run.
	 */
	public SharedPreferences prefs;
	
	/**
	 * Created when the class loads but only initialized in onCreate through onInit. The IM id,
	 * password, contact list and logout all delegate to it.
	 */
	public static DemoHXSDKHelper imHelper = new DemoHXSDKHelper();
	
	private AbHttpUtils httpUtils;
	
	public ActiveZhuantiListBean activeTopic;
	
	public LocationClient locationClient;
	
	public LocationReceiver locationListener;
	
	/**
	 * Both stay 0.0 until the first fix arrives; saveLocation and LocationReceiver both write
	 * them.
	 */
	public double latitude = 0.0;
	public double longitude = 0.0;
	
	private GeoCoder geoCoder = null;
	
	/**
	 * Package-private counter of location callbacks. LocationReceiver increments and resets it,
	 * and stops the client once it reaches 10.
	 */
	int locationRetries = 0;
	
	/**
	 * These defaults are kept until a reverse geocode succeeds, and onGetReverseGeoCodeResult then
	 * overwrites both.
	 */
	public String city = "广州";
	public String address = "广州";

	/**
	 * Name of the user's region (city), set by BaseForCityActivity; empty when unknown.
	 */
	public String regionName = "";

	/**
	 * Stores the fix in the fields and also as strings under shareLatitude and shareLongitude
	 * (23.12 is saved as "23.12"). It then starts a reverse geocode, whose result arrives later in
	 * onGetReverseGeoCodeResult and sets city and address. getGeoCoder creates the geocoder if it
	 * is still null.
	 */
	void saveLocation(BDLocation location){
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		SharedPreferencesUtil.saveStr(GCApplication.getInstance(), "shareLatitude", latitude+"");
		SharedPreferencesUtil.saveStr(GCApplication.getInstance(), "shareLongitude", longitude+"");
		
		LatLng ptCenter = new LatLng(latitude, longitude);
		// 反Geo搜索
		getGeoCoder().reverseGeoCode(new ReverseGeoCodeOption()
				.location(ptCenter));
	}
	
	
	public synchronized static GCApplication getInstance() {
		return instance;
	}

	public ActiveZhuantiListBean getActiveTopic() {
		return activeTopic;
	}

	/**
	 * Alias of getActiveTopic; setZhuantiList below is the matching alias of setActiveTopic.
	 */
	public ActiveZhuantiListBean getActiveZhuantiList() {
		return getActiveTopic();
	}

	public void setZhuantiList(ActiveZhuantiListBean topic) {
		setActiveTopic(topic);
	}

	/**
	 * The two branches differ only in the disc cache directory: ImagePaths.imageDownloadDir when
	 * it is non-null, otherwise a fixed path on external storage. Both use a 2 MB LRU memory cache
	 * (2*1024*1024 = 2097152 bytes), five loader threads below normal priority and MD5-hashed
	 * cache file names. LIFO order means the most recently queued image loads first.
	 */
	protected void initImageLoader(Context context) {
        ImageLoaderConfiguration config;
        if(ImagePaths.imageDownloadDir!=null){
        	config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY -2)
                    .denyCacheImageMultipleSizesInMemory()
                    .threadPoolSize(5)                                          //设置缓存的线程池
                    .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                    .memoryCacheSize(2*1024*1024)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())     //使用Md5FileNameGenerator加密工具
                    .discCache(new UnlimitedDiscCache(new File(ImagePaths.imageDownloadDir)))//自定义缓存路径
                    .discCacheSize(50 * 1024 * 1024)   //50Mb
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
        }else{
        	config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY -2)
                    .denyCacheImageMultipleSizesInMemory()
                    .threadPoolSize(5)                                          //设置缓存的线程池
                    .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                    .memoryCacheSize(2*1024*1024)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())     //使用Md5FileNameGenerator加密工具
                    .discCache(new UnlimitedDiscCache(new File("/sdcard/school_club/cache_images")))//自定义缓存路径
                    .discCacheSize(50 * 1024 * 1024)   //50Mb
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
        }
        // Installs the chosen configuration on the shared ImageLoader singleton, which image loads
        // rely on.
        ImageLoader.getInstance().init(config);
    }
	/**
	 * Only logs out of the IM helper; the stored user and login flag are cleared separately by
	 * clearSession.
	 */
	public void logout(final EMCallBack callback) {
		imHelper.logout(callback);
	}
	
	/**
	 * Builds a UserBean from the keys saveUser writes, using defaults for missing ones: empty
	 * strings, sex -1, college id 0 and a null phone. When user_id is absent or -1, nothing is
	 * built and the current user field is returned, which is null when called from getLoginUser.
	 */
	private UserBean loadUserFromPrefs(){
		int user_id = prefs.getInt("user_id", -1);
		
		if(user_id != -1){
			String phone = prefs.getString("club_username", null);
			String shot_phone = prefs.getString("shot_phone", "");
			String user_name = prefs.getString("user_name", "");
			int sex = prefs.getInt("sex", -1);
			String img = prefs.getString("img", "");
			String bg_img = prefs.getString("bg_img", "");
			String school_id = prefs.getString("school_id", "");
			String school_name = prefs.getString("school_name", "");
			String intro = prefs.getString("intro", "");
			String room = prefs.getString("room", "");
			String birth = prefs.getString("birth", "");
			String real_name = prefs.getString("real_name", "");
			String qq = prefs.getString("qq", "");
			String weixin = prefs.getString("weixin", "");
			String love_state = prefs.getString("love_state", "");
			String school_year = prefs.getString("school_year", "");
			String region_id = prefs.getString("region_id", "");
			String integral = prefs.getString("integral", "");
			String city_name = prefs.getString("city_name", "");
			String province_name = prefs.getString("province_name", "");
			String school = prefs.getString("school", "");
			String class_name = prefs.getString("class", "");
			int collegeId = prefs.getInt("college_id", 0);
			String collegeName = prefs.getString("college_name", "");
			
			user = new UserBean();
			user.setUser_id(user_id);
			user.setPhone(phone);
			user.setShot_phone(shot_phone);
			user.setUser_name(user_name);
			user.setSex(sex);
			user.setImg(img);
			user.setBg_img(bg_img);
			user.setSchool_id(school_id);
			user.setSchool_name(school_name);
			user.setIntro(intro);
			user.setRoom(room);
			user.setBirth(birth);
			user.setReal_name(real_name);
			// An empty qq or the value "0" becomes an empty string, the same rule saveUser applies
			// when writing.
			if(StringUtils.isEmpty2(qq) || qq.equals("0"))
				user.setQq("");
			else
				user.setQq(qq);
			
			user.setCollege_id(collegeId);
			user.setCollege_name(collegeName);
			
			user.setWeixin(weixin);
			user.setLove_state(love_state);
			user.setSchool_year(school_year);
			user.setRegion_id(region_id);
			user.setIntegral(integral);
			user.setClass_name(class_name);
			user.setSchool(school);
			user.setIntegral(integral);
			user.setCity_name(city_name);
			user.setProvince_name(province_name);
		}
				
		return user;
	}
	
	public void setActiveTopic(ActiveZhuantiListBean topic) {
		this.activeTopic = topic;
	}
	
	/**
	 * Replaces the cached user, then writes each field under the keys loadUserFromPrefs reads, so
	 * a later load rebuilds the same bean. u must be non-null. A null string value removes its
	 * key, so the next load falls back to the empty-string default.
	 */
	public void saveUser(UserBean u){
		user = u;
		
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putInt("user_id", u.getUser_id());
		editor.putString("club_username", u.getPhone());
		editor.putString("shot_phone", u.getShot_phone());
		editor.putString("user_name", u.getUser_name());
		editor.putInt("sex", u.getSex());
		editor.putString("img", u.getImg());
		editor.putString("bg_img", u.getBg_img());
		
		editor.putString("school_id", u.getSchool_id());
		editor.putString("school_name", u.getSchool_name());
		editor.putString("intro", u.getIntro());
		editor.putString("room", u.getRoom());
		editor.putString("birth", u.getBirth());
		editor.putString("real_name", u.getReal_name());
		if(StringUtils.isEmpty2(u.getQq()) || u.getQq().equals("0"))
			editor.putString("qq", "");
		else
			editor.putString("qq", u.getQq());
		
		editor.putInt("college_id", u.getCollege_id());
		editor.putString("college_name", u.getCollege_name());
		
		editor.putString("weixin", u.getWeixin());
		editor.putString("love_state", u.getLove_state());
		editor.putString("school_year", u.getSchool_year());
		editor.putString("region_id", u.getRegion_id());
		editor.putString("integral", u.getIntegral());
		
		editor.putString("city_name", u.getCity_name());
		editor.putString("province_name", u.getProvince_name());
		editor.putString("school", u.getSchool());
		editor.putString("class", u.getClass_name());
		
		// commit writes synchronously on the calling thread and returns once the data is stored.
		editor.commit();
		
	}
	
	public void setHxId(String huanxin_num){
		imHelper.setHXId(huanxin_num);
	}
	
	public void setContactList(Map<String, User> map) {
		imHelper.setContactList(map);
	}
	
	/**
	 * Fetches the AbHttpUtils singleton once and sets its timeout to 30*1000 = 30000 before
	 * caching it. getHttpClient, getToken and getUserInfo all return this same object.
	 */
	public AbHttpUtils getHttpUtils(){
		if(httpUtils == null){
			httpUtils = AbHttpUtils.getInstance();
			httpUtils.setTimeout(30*1000);
		}
		
		return httpUtils;
	}
	
	/**
	 * Chooses the first screen. An is_first below 3 shows GuideActivity; this includes -1 when
	 * is_first was never set. Otherwise, a missing login flag or an IM session that is not logged
	 * in leads to LoginActivity. Only both logins together open GCTabActivity with selectedTab set
	 * to 1. For example, is_first 2 gives the guide whatever the login state.
	 */
	public void startAppropriateActivity(Context activity){		
		Intent intent = null;
		if(getIsFirst()<3){
			intent = new Intent(activity, GuideActivity.class);
		}else{
			if (!isLoggedIn()) {
				intent = new Intent(activity, LoginActivity.class);
			} else {
				if (DemoHXSDKHelper.getInstance().isLogined()) {
					intent = new Intent ();
					GCTabActivity.selectedTab = 1;
					intent.setClass(activity, GCTabActivity.class);
				} else {
					intent = new Intent(activity, LoginActivity.class);
				}
			}
		}
		
		if(intent!=null)
		{
			// After the start, the context is cast to Activity for the transition, so passing any
			// other Context throws ClassCastException.
			activity.startActivity(intent);
			((Activity)activity).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
		}
	}
	
	public void setPassword(String password) {
		imHelper.setPassword(password);
	}
	
	public Map<String, User> getContactList(){
		return imHelper.getContactList();
	}
	
	public String getHxId() {
		return imHelper.getHXId();
	}
	
	public AbHttpUtils getHttpClient() {
		return getHttpUtils();
	}

	public AbHttpUtils getToken() {
		return getHttpUtils();
	}

	public AbHttpUtils getUserInfo() {
		return getHttpUtils();
	}

	public UserBean getUserBean() {
		return getLoginUser();
	}

	/**
	 * Opens the login screen.
	 */
	public void toLogin(Context context) {
		// Starting an activity from a non-Activity context, such as the Application, needs
		// FLAG_ACTIVITY_NEW_TASK; otherwise Android rejects the call.
		Intent intent = new Intent(context, LoginActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * startLogin and goToLogin below are plain aliases of toLogin.
	 */
	public void startLogin(Context context) {
		toLogin(context);
	}

	public void goToLogin(Context context) {
		toLogin(context);
	}

	/**
	 * Returns false when the flag was never written.
	 */
	public boolean isLoggedIn() {
		return SharedPreferencesUtil.getBoolean(getApplicationContext(),"isLoginSuccess", false);
	}
	
	/**
	 * Loads from prefs once; stays null while no user_id is stored, so callers must handle null.
	 * (Named getLoginUser: a getUser() here would clash with ContextWrapper.getUser().)
	 */
	public UserBean getLoginUser() {
		
		// While no user_id is stored, every call reads prefs again, because user stays null.
		if(user == null){
			user = loadUserFromPrefs();
			
		}
		
		return user;
	}
	
	/**
	 * Reads client_id and is_first before the clear, because clear erases them, then restores them
	 * in a second edit; a missing is_first is written back as -1. user_id is written as -1 so
	 * loadUserFromPrefs finds no user, and isLoginSuccess is written as false. Dropping the cached
	 * user makes the next getLoginUser read prefs again and return null.
	 */
	public void clearSession() {
		SharedPreferences.Editor editor = prefs.edit();
		
		String client_id = prefs.getString("client_id", "");
		
		int is_first = prefs.getInt("is_first", -1);
		
		editor.clear();
		editor.commit();
		
		editor = prefs.edit();
		
		editor.putString("client_id", client_id);
		editor.putInt("user_id", -1);
		editor.putInt("is_first", is_first);
		
		editor.putBoolean("isLoginSuccess", false);
		
		editor.commit();
		
		user = null;
	}
	
	/**
	 * Returns -1 when unset, which startAppropriateActivity treats as below 3 and so shows the
	 * guide.
	 */
	public int getIsFirst(){
		return SharedPreferencesUtil.getInt(this,"is_first", -1);
	}
	
	/**
	 * Lazily creates the geocoder with this application as its listener; onCreate normally creates
	 * it first, right after SDKInitializer.
	 */
	public GeoCoder getGeoCoder(){
		if(geoCoder == null) {
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(this);
		}
		return geoCoder;
	}
	
	/**
	 * Order matters: instance and prefs are set before anything that may call getInstance() or
	 * read prefs, and SDKInitializer runs before the GeoCoder is created. The location listener is
	 * registered with locationClient and the client started here; fixes arrive in LocationReceiver.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;
		
		prefs = getSharedPreferences("gzcj_club", Context.MODE_PRIVATE);
		
		initImageLoader(getApplicationContext());	
		imHelper.onInit(instance);
		
		SDKInitializer.initialize(this);
		
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LocationReceiver(this);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		
		startService(new Intent(getApplicationContext(), GCBGService.class));
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Only failures are logged; a successful forward geocode result is ignored.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			LogUtil.debugE("抱歉，未能找到结果" + "onGetGeoCodeResult");
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On failure, city and address keep their previous values, initially the defaults. On
		// success, city comes from the address detail and address is the full formatted address.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			LogUtil.debugE("查询位置 抱歉，未能找到结果" + "onGetReverseGeoCodeResult");
		}
		else
		{		
			String city_a = result.getAddressDetail().city;
			city = result.getAddressDetail().city;
			address = result.getAddress();
			LogUtil.debugE("城市的地址是"+city_a);
			LogUtil.debugE("地址是"+result.getAddress());
		}
	}
	
	

}
