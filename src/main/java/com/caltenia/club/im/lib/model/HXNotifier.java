package com.caltenia.club.im.lib.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.caltenia.club.R;
import com.caltenia.club.im.utils.CommonUtils;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;

/**
 * Posts a status-bar notification for a new chat message while the app is in the background; in the
 * foreground the open screens tell of it themselves.
 */
public class HXNotifier {
	private static final int NOTIFY_ID = 341;
	private static final String CHANNEL_ID = "chat";

	/** What a notification for a message shows and opens. */
	public interface HXNotificationInfoProvider {
		String getDisplayedText(EMMessage message);

		String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

		Intent getLaunchIntent(EMMessage message);

		int getSmallIcon(EMMessage message);

		String getTitle(EMMessage message);
	}

	private final Context appContext;

	public HXNotifier(Context context) {
		appContext = context;
	}

	public void onNewMsg(EMMessage message) {
		if (EasyUtils.isAppRunningForeground(appContext)) {
			return;
		}
		NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "chat", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(appContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(appContext);
		}
		Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		if (launch == null) {
			launch = new Intent();
		}
		PendingIntent pending = PendingIntent.getActivity(appContext, NOTIFY_ID, launch,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(R.drawable.notify_icon)
				.setContentTitle(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()))
				.setContentText(CommonUtils.getMessageDigest(message, appContext))
				.setContentIntent(pending).setAutoCancel(true).setWhen(message.getMsgTime());
		manager.notify(NOTIFY_ID, builder.build());
	}
}
