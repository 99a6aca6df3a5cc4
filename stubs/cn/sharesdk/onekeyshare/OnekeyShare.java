// Stand-in for the ShareSDK share SDK, which no registry serves: the app's own one-key share panel (its
// customised OnekeyShare). A plain stand-in: show(...) takes the share as done at once and, when the code
// hands it the app's AbHttpUtils, reports it to the club server (UserApi.shareBack(user, type)) as the app does
// after a share.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import com.caltenia.club.api.UserApi;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, String> values = new HashMap<String, String>();

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String s) {
        values.put("title", s);
    }

    public void setTitleUrl(String s) {
        values.put("titleUrl", s);
    }

    public void setText(String s) {
        values.put("text", s);
    }

    public void setImageUrl(String s) {
        values.put("imageUrl", s);
    }

    public void setUrl(String s) {
        values.put("url", s);
    }

    public void setComment(String s) {
        values.put("comment", s);
    }

    public void setSite(String s) {
        values.put("site", s);
    }

    public void setSiteUrl(String s) {
        values.put("siteUrl", s);
    }

    public void show(Context context, String userId, String type, AbHttpUtils http) {
        if (http != null) UserApi.shareBack(http, userId, type, new AsyncHttpResponseHandler());
    }
}
