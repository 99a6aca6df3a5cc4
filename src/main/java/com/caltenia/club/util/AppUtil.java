/*
 * Static helpers for UI feedback and device checks. Toasts are logged at a chosen level and then
 * shown on the UI thread through ToastRunnable, which shares the static toast field so each new
 * toast cancels the previous one. Other helpers show an alert dialog, ask ActivityManager whether
 * this app's process is in the foreground or a named service is running, and scan installed
 * packages for two chat apps.
 */
package com.caltenia.club.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.caltenia.club.lib.util.LogUtil;

import java.util.List;

public class AppUtil
{
	private static String hexDigits = "0123456789ABCDEF";

	/** 关闭提示对话框 */
	public final static void dismissDialog()
	{
		// Clears the reference after dismissing, so a second call does nothing.
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}

    /** 显示消息方式 */
    public final static void showToast(Activity activity, String msg)
    {
        showToastWithLevel(activity, msg, null);
    }
    
    /**
     * Level "w" or "e" selects warning or error logging; any other value, including null, logs at
     * debug. The toast is posted with runOnUiThread, so this may be called off the UI thread, but
     * activity must be non-null.
     */
    public final static void showToastWithLevel(Activity activity, String msg, String level)
    {
        if ("w".equals(level))
        {
            LogUtil.debugW("sdkDemo", msg);
        }
        else if ("e".equals(level))
        {
            LogUtil.debugE("sdkDemo", msg);
        }
        else
        {
            LogUtil.debugD("sdkDemo", msg);
        }
        activity.runOnUiThread(new ToastRunnable(activity, msg));
    }
    
	public final static void showAlertDialog(Context context, String message, String title)
	{
		if (message != null)
		{
			// Commas become line breaks, so "a,b" shows on two lines; a null message shows no
			// dialog at all.
			message = message.replace(",", "\n");
			LogUtil.debugD("Util", message);
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
					.setMessage(message).setNegativeButton("知道了", null);
			builder.create().show();
		}
	}

	private static Dialog dialog = null;

	/**
	 * 判断应用程序处于前台还是后台
	 */
	public static boolean isAppInBackground(Context context)
	{
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> AppProcessInfoList = mActivityManager.getRunningAppProcesses();
		// Only the process whose name equals the package name counts; any importance other than
		// IMPORTANCE_FOREGROUND means background, and a missing entry returns false.
		for (ActivityManager.RunningAppProcessInfo appProcessInfo : AppProcessInfoList)
		{
			if (appProcessInfo.processName.equals(context.getPackageName()))
			{
				LogUtil.debugI(context.getPackageName(), "此appimportace ="
						+ appProcessInfo.importance + ",context.getClass().getName()="
						+ context.getClass().getName());
				if (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				{
					LogUtil.debugI(context.getPackageName(), "处于后台" + appProcessInfo.processName);
					return true;
				}
				else
				{
					LogUtil.debugI(context.getPackageName(), "处于前台" + appProcessInfo.processName);
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Shared with ToastRunnable, which cancels the toast held here before showing a new one, so at
	 * most one toast from these helpers is visible.
	 */
	static Toast toast;

	/**
	 * The packageName argument is compared with each running service's class name, over at most
	 * 150 services; an empty list returns false.
	 */
	public static boolean isServiceRunning(Context context, String packageName)
	{

		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(150);
		int listSize = serviceList.size();
		if (listSize > 0)
		{
			for (int i = 0; i < listSize; i++)
			{
				String mName = serviceList.get(i).service.getClassName().toString();
				LogUtil.debugI("GCReciever", "service mName:" + mName);
				if (mName.equals(packageName))
				{
					isRunning = true;
					break;
				}
			}
		}
		else
		{
			return false;
		}
		return isRunning;
	}

	public static boolean[] checkChatAppsInstalled(Context context)
	{
		// ret[1] is set for the first package name checked and ret[0] for the one in the else
		// branch; had counts matches so the loop stops once both are found.
		boolean[] ret = new boolean[2];
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
		if (packageInfos != null)
		{
			int had = 0;
			for (int i = 0; i < packageInfos.size(); i++)
			{
				String packageName = packageInfos.get(i).packageName;
				if (packageName.equals("com.tencent.mobileqq"))
				{
					had++;
					ret[1] = true;
				}
				else if (packageName.equals("com.tencent.mm"))
				{
					had++;
					ret[0] = true;
				}
				if (had == 2)
				{
					break;
				}
			}
		}
		return ret;
	}
}
