// Stand-in for the ShareSDK share SDK, which no registry serves: its entry point.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void setConnTimeout(int millis) {
    }

    public static void setReadTimeout(int millis) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
