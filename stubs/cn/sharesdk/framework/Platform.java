// Stand-in for the ShareSDK share SDK, which no registry serves. A plain stand-in of a share target: share(...)
// reports the share done to the listener the code gives, on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setShareType(int type) {
            values.put("shareType", type);
        }

        public void setTitle(String s) {
            values.put("title", s);
        }

        public void setText(String s) {
            values.put("text", s);
        }

        public void setUrl(String s) {
            values.put("url", s);
        }

        public void setTitleUrl(String s) {
            values.put("titleUrl", s);
        }

        public void setImageUrl(String s) {
            values.put("imageUrl", s);
        }

        public void setImagePath(String s) {
            values.put("imagePath", s);
        }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void share(final ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(params.values));
            }
        });
    }
}
