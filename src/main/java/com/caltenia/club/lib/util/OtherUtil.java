/*
 * Gathers static helpers for Android platform tasks: starting call and SMS intents, reading
 * package info, getting a phone number from a chosen contact, loading bitmaps from a URL or a
 * file, and reading device and network state. The methods do not depend on one another. The only
 * shared state is currentTime, which getHeatTime reads and overwrites on each call to log elapsed
 * time. Most failures are caught and logged, and the method returns null, "" or a default value
 * instead.
 */
package com.caltenia.club.lib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Suppresses Lint's API-level warnings for every method in the class, so calls newer than the
 * minimum SDK are not flagged.
 */
@SuppressLint("NewApi")
public class OtherUtil {
	
	private static String TAG = "OtherUtil";
	
	/** 
	 * 运行Java 进行打电话
	 **/
	public static void call(Context context,String phone){
		// ACTION_CALL places the call directly without showing the dialer, and it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL , Uri.parse("tel:"+phone));
		//启动
		context.startActivity(intent);
	}
	/**
	 * 判断SD卡是否被加载
	 * @return boolean
	 */
	public static boolean checkSDCard()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static PackageInfo getAppPackageInfo(Context mContext)
	{
		try {
			// Returns null if the package lookup throws.
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Takes a result Intent whose data URI points at a contact. It reads that contact's _ID and
	 * then queries the phone data rows with it, returning the first number. Returns "" when data
	 * or its URI is null, when the contact has no phone number, or on any exception.
	 */
	public static String getContact(Activity mContext,Intent data){
		 Cursor cursor = null;
	        try {
	            //判断是否为空
	            if (data != null) {
	                Uri uri = data.getData();
	                if (uri != null) {
	                    //查询结果
	                    cursor = mContext.getContentResolver().query(uri, null, null, null, null);
	                    // If the URI yields no row, the getInt below throws and the method returns
	                    // "".
	                    cursor.moveToFirst();
	                    //获取 id
	                    int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));
	                    //条件为联系人ID
	                    String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id;

	                    //查询
	                    Cursor phone = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection, null, null);
	                    // 获取查询结果
	                    if (phone.getCount() > 0) {
	                        phone.moveToFirst();
	                        //获取号码
	                        String phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
	                        return phoneNum;
	                    }
	                }
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            if (cursor != null) {
	                cursor.close();
	            }
	        }
		return "";
	}
	
	 public static long currentTime = 0;
	 /**
	  * Logs the milliseconds since the previous call and restarts the clock. The first call logs
	  * the time since the epoch because currentTime starts at 0. All threads share this one public
	  * static field.
	  */
	 public static void getHeatTime(){
		 LogUtil.debugD(TAG,"=============================================");
		 LogUtil.debugD(TAG,"System="+(System.currentTimeMillis()-currentTime));
		 currentTime = System.currentTimeMillis();
	 }
	
	/**
	 * 通过网络地址获取bitmap, 失败时返回null
	 */
	 public static Bitmap getHttpBitmap(String url) {  
        URL myFileUrl = null;  
        Bitmap bitmap = null;  
        try {  
        	LogUtil.debugD(TAG,url);
            // A malformed URL returns null before any connection is attempted.
            myFileUrl = new URL(url);  
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
            return null;  
        }  
        try {  
            HttpURLConnection conn = (HttpURLConnection) myFileUrl  
                    .openConnection();  
            // A connect timeout of 0 means no limit, so an unreachable host can block the call
            // indefinitely. Android also forbids network access on the main thread, so call this
            // from a background thread. decodeStream returns null when the response is not a
            // decodable image.
            conn.setConnectTimeout(0);  
            conn.setDoInput(true);  
            conn.connect();  
            InputStream is = conn.getInputStream();  
            bitmap = BitmapFactory.decodeStream(is);  
            is.close();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        return bitmap;  
    } 

	/**
	 * 读取本地图片文件, 文件不存在时返回null
	 */
	public static Bitmap getLoacalBitmap(String path) {
		Bitmap bitmap = null;
		try {
			// Besides a missing file, a file that is not a decodable image also gives null.
			FileInputStream fis = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static String getMacAddress(Context mContext) {
		WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	/**
	 * 获得网络连接情况
	 * 网络未连接返回false
	 */
	public static boolean getNet_If_OK(Activity act) {
		// Returns true only when an active network exists and reports itself available. This does
		// not test whether the network actually reaches a server.
		boolean net_state=true;
		ConnectivityManager con = (ConnectivityManager) act
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (con==null) {
			net_state=false;
		}else {
		NetworkInfo info=	con.getActiveNetworkInfo();				
			if (info==null||!info.isAvailable()) {
				net_state=false;
			}	
		}				
		return net_state;
	}
	
	 /** 
     * 获取手机的设备ID(IMEI), 获取不到时返回"null"
     */  
    public static String getPhoneMIEI(Context mContext){
    	TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
    	// Callers get the four-letter text "null", not a null reference, when there is no ID.
    	// Exceptions from getDeviceId, such as a missing phone-state permission, are logged and
    	// this default is kept.
    	String deviceId = "null";
		try {
			deviceId = telephonyManager.getDeviceId();
			if(deviceId==null||deviceId.equals("")){
				deviceId = "null";
			}
		} catch (Exception e) {
			LogUtil.debugE(TAG,e.getMessage());
		}
        return deviceId;  
    } 
	    
	public static String getVersion(Context mContext) {
		// Returns versionName, or "" when the package lookup fails.
		String version = "";
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/** 
	 * 运行Java 进行发短信息
	 **/
	public static void sms(Context context,String phone){
		// ACTION_SENDTO with an smsto: URI opens a messaging app with the recipient filled in.
		// Nothing is sent until the user sends it, so no permission is needed.
		Uri uri = Uri.parse("smsto:" + phone);  
        //创建短信的意图
		Intent intent = new Intent(Intent.ACTION_SENDTO , uri);  
	    //启动
		context.startActivity(intent);
	}
}
