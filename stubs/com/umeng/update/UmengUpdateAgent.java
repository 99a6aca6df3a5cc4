// Stand-in for the Umeng update SDK, which no registry serves. A plain stand-in: an update
// check answers "no update" (1) to the listener on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener l) {
        listener = l;
    }

    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (l != null) l.onUpdateReturned(1, null);
            }
        });
    }

    /**
     * This shows nothing, unlike Umeng's, which opens the update dialog.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
