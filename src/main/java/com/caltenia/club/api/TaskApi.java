/*
 * Posts task and verification requests, taking most target URLs from ApiUrls. Two methods send
 * only user_id, each to a different task endpoint. The two identify methods build a form with an
 * encoded text field and two image files produced by ClubApi.compressImage from file paths. Each
 * request goes through the caller's AbHttpUtils, and its outcome reaches the given handler.
 */
package com.caltenia.club.api;

import com.caltenia.club.config.ApiUrls;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

import java.io.File;
import java.net.URLEncoder;

public class TaskApi {
    /**
     * 个人任务信息接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param handler
     */
    public static void getTaskData(AbHttpUtils mAbHttpUtil, String userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        LogUtil.debugD("getTaskData=http://203.0.113.10/shetuantest/index.php/interface4/active_list?user_id=" + userId);
        // Posts to ApiUrls.myTaskUrl with user_id as the only field.
        mAbHttpUtil.post(ApiUrls.myTaskUrl, params, handler);

    }

    /**
     * 个人身份认证接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param file1Path
     * @param file2Path
     * @param handler
     */
    public static void userIdentify(AbHttpUtils mAbHttpUtil, String userId, String file1Path, String file2Path,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // user_id is added before the try, so it is still sent if image preparation fails.
        params.put("user_id", userId);
        try {
            // data1 carries a fixed text URL-encoded as UTF-8, the same value the other upload
            // methods in the package send.
            params.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));
            // Both paths are compressed before either file is added, so if the second compression
            // throws, neither image goes into the form.
            File file1 = ClubApi.compressImage(file1Path);
            File file2 = ClubApi.compressImage(file2Path);
            params.put("img", file1);
            params.put("img2", file2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.debugD("userIdentifyData=" + ApiUrls.userIdentifyUrl + "?user_id=" + userId + "&file1path=" + file1Path
                + "&file2path=" + file2Path);
        mAbHttpUtil.post(ApiUrls.userIdentifyUrl, params, handler);
    }

    /**
     * 签到报名界面的个人信息接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param handler
     */
    public static void getGroupTaskData(AbHttpUtils mAbHttpUtil, String userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        LogUtil.debugD("getTaskData=http://203.0.113.10/shetuantest/index.php/interface4/active_list?user_id=" + userId);
        // Same single user_id field as getTaskData, but sent to ApiUrls.signUrl instead.
        mAbHttpUtil.post(ApiUrls.signUrl, params, handler);
    }

    /**
     * 社团认证接口
     * 
     * @param mAbHttpUtil
     * @param shetuanId
     * @param file1Path
     * @param file2Path
     * @param handler
     */
    public static void shetuanIdentify(final AbHttpUtils mAbHttpUtil, String shetuanId, String file1Path,
            String file2Path, AsyncHttpResponseHandler handler) {
        // Mirrors userIdentify, but keys the form by shetuan_id and posts to
        // ApiUrls.clubIdentifyUrl; the same compress-then-add order and failure behaviour apply.
        RequestParams params = new RequestParams();
        params.put("shetuan_id", shetuanId);
        try {
            params.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));
            File file1 = ClubApi.compressImage(file1Path);
            File file2 = ClubApi.compressImage(file2Path);
            params.put("img", file1);
            params.put("img2", file2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debugD("shetuan_identify=" + ApiUrls.clubIdentifyUrl + "?shetuan_id=" + shetuanId + "&file1path="
                + file1Path + "&file2path=" + file2Path);
        mAbHttpUtil.post(ApiUrls.clubIdentifyUrl, params, handler);
    }
}
