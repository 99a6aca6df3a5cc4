/*
 * Posts a request for one page of a user's system notices, with the page passed as text; the
 * result is delivered to the caller's handler.
 */
package com.caltenia.club.api;

import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

public class NoticeApi {
    
    public static void getSystemNotice(AbHttpUtils mAbHttpUtil, String userId, String page,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        // The page travels as a string, so a caller holding the int 2 must pass "2".
        params.put("page", page);
        LogUtil.debugD("系统通知列表接口system_notice=http://203.0.113.10/shetuantest/index.php/interface4/system_notice?user_id="
                + userId + "&page=" + page);
        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/system_notice", params, handler);
    }
}
