/*
 * Sends user profile, device, password, message-list and sharing requests. Each one fills a fresh
 * RequestParams and posts it through the caller's AbHttpUtils, to a URL from ApiUrls or to a fixed
 * path. Avatar uploads pass the image path through ClubApi.compressImage and send the result as
 * the img file part, together with data1 and data2. editInformation adds that part only when
 * StringUtils.isEmpty2 returns false for the path, while updateAvatar sends nothing in that case.
 * The class keeps no state, and results arrive only on the supplied handler.
 */
package com.caltenia.club.api;

import com.caltenia.club.config.ApiUrls;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserApi {

    /**
     * 获取任务个人信息接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param handler
     */
    public static void getInformation(AbHttpUtils mAbHttpUtil, String userId, AsyncHttpResponseHandler handler) {
        // Single-id overload: it posts only user_id, to the same URL as the overload below.
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        LogUtil.debugD("1获取个人信息接口get_information=" + ApiUrls.getInformationUrl + "?user_id=" + userId);
        mAbHttpUtil.post(ApiUrls.getInformationUrl, params, handler);
    }

    /**
     * 获取任务跟踪个人信息接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param shetuanId
     * @param handler
     */
    public static void getInformation(AbHttpUtils mAbHttpUtil, String userId, String shetuanId,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        // Adds shetuan_id to the same endpoint; the two overloads differ only by this extra field.
        params.put("shetuan_id", shetuanId);
        LogUtil.debugD("1获取个人信息接口get_information=" + ApiUrls.getInformationUrl + "?user_id=" + userId
                + "&shetuan_id=" + shetuanId);
        mAbHttpUtil.post(ApiUrls.getInformationUrl, params, handler);
    }

    /**
     * 更新设备信息
     * 
     * @param mAbHttpUtil
     * @param phoneModel
     *            手机型号
     * @param systemVersion
     *            操作系统版本
     * @param appVersion
     *            APP版本
     * @param userId
     * @param handler
     */
    public static void updateClient(AbHttpUtils mAbHttpUtil, String phoneModel, String systemVersion, String appVersion,
            String userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone_model", phoneModel);
        params.put("system_version", systemVersion);
        // system_type is always "1" here and is not taken from any parameter, so every device
        // reports the same type.
        params.put("system_type", "1");// 操作系统类型
        params.put("app_version", appVersion);
        params.put("user_id", userId);

        LogUtil.debugD("密码修改edit_password=http://203.0.113.10/shetuantest/index.php/interface4/update_client?phone_model="
                + phoneModel + "&system_version=" + systemVersion + "&user_id=" + userId + "&app_version="
                + appVersion + "&system_type=1");
        // The URL is written out here instead of read from ApiUrls, so a change of server base
        // must also be made in this method.
        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/update_client", params, handler);
    }

    /**
     * 个人信息修改接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param imgPath
     * @param userName
     * @param sex
     * @param intro
     * @param schoolId
     * @param room
     * @param loveState
     * @param schoolYear
     * @param realName
     * @param birth
     * @param phone
     * @param qq
     * @param weixin
     * @param regionId
     * @param shotPhone
     * @param extra
     *            未提交
     * @param className
     * @param collegeId
     * @param handler
     */
    public static void editInformation(AbHttpUtils mAbHttpUtil, String userId, String imgPath, String userName,
            String sex, String intro, String schoolId, String room, String loveState, String schoolYear,
            String realName, String birth, String phone, String qq, String weixin, String regionId, String shotPhone,
            String extra, String className, String collegeId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // user_id and all text fields are put unconditionally; only the image part depends on
        // imgPath.
        params.put("user_id", userId);
        // When isEmpty2 returns false for imgPath, the form also carries data1, data2 and the
        // compressed file, the same image fields updateAvatar sends.
        if (!StringUtils.isEmpty2(imgPath)) {
            try {
                params.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));// 中文可处理
                params.put("data2", "200");
                File imgPath2 = ClubApi.compressImage(imgPath);
                params.put("img", imgPath2);
                LogUtil.debugD("个人头像修改=" + imgPath);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        params.put("user_name", userName);
        params.put("sex", sex);
        params.put("intro", intro);
        params.put("school_id", schoolId);
        params.put("room", room);
        params.put("love_state", loveState);
        params.put("school_year", schoolYear);
        params.put("real_name", realName);
        params.put("birth", birth);
        params.put("phone", phone);
        params.put("qq", qq);
        params.put("weixin", weixin);
        params.put("region_id", regionId);
        params.put("shot_phone", shotPhone);
        // The form key is class while the parameter is named className, because class is a Java
        // keyword.
        params.put("class", className);
        params.put("college_id", collegeId);

        LogUtil.debugD("个人信息修改edit_information=" + ApiUrls.editInformationUrl + "?user_id=" + userId);
        // All sixteen text fields are sent even when some are null or empty.
        mAbHttpUtil.post(ApiUrls.editInformationUrl, params, handler);
    }

    /**
     * 个人头像修改接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param file
     *            头像图片路径
     * @param handler
     */
    public static void updateAvatar(AbHttpUtils mAbHttpUtil, String userId, String file, AsyncHttpResponseHandler handler) {
        try {
            // The whole request is built inside this check: when isEmpty2 returns true for file,
            // no request is made and the handler is never called.
            if (!StringUtils.isEmpty2(file)) {
                RequestParams params = new RequestParams();
                params.put("user_id", userId);
                params.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));// 中文可处理
                params.put("data2", "200");
                // If compression throws FileNotFoundException, control jumps to the catch before
                // the post, so again nothing is sent and the handler is not invoked.
                File imgPath2 = ClubApi.compressImage(file);
                params.put("img", imgPath2);
                LogUtil.debugD("个人头像修改edit_information=" + ApiUrls.editInformationUrl + "?user_id=" + userId + "&img="
                        + file);
                mAbHttpUtil.post(ApiUrls.editInformationUrl, params, handler);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 密码修改接口
     * 
     * @param mAbHttpUtil
     * @param phone
     * @param password
     * @param handler
     */
    public static void editPassword(AbHttpUtils mAbHttpUtil, String phone, String password,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Sends only phone and password, with no message_code, unlike the forgotten-password call
        // in AccountApi.
        params.put("phone", phone);
        params.put("password", password);
        // The password is masked as *** so it never appears in the debug output.
        LogUtil.debugD("密码修改edit_password=" + ApiUrls.editInformationUrl + "?phone=" + phone + "?password=***");
        mAbHttpUtil.post(ApiUrls.editPasswordUrl, params, handler);
    }

    /**
     * 消息中心列表接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param page
     * @param handler
     */
    public static void getInformationCenter(AbHttpUtils mAbHttpUtil, String userId, String page,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // page is a string chosen by the caller; together with user_id it selects which slice of
        // the message centre is returned.
        params.put("page", page);
        params.put("user_id", userId);
        LogUtil.debugD("消息中心information_center=" + ApiUrls.informationCenterUrl + "?user_id=" + userId + "&page="
                + page);
        mAbHttpUtil.post(ApiUrls.informationCenterUrl, params, handler);
    }

    /**
     * 分享或邀请好友后回调接口
     * 
     * @param mAbHttpUtil
     * @param userId
     * @param type
     *            1,分享；2，邀请好友
     * @param handler
     */
    public static void shareBack(AbHttpUtils mAbHttpUtil, String userId, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // type picks the action, per the doc comment: "1" means a share and "2" means an invite;
        // other values are passed on without any check here.
        params.put("type", type);
        params.put("user_id", userId);
        LogUtil.debugD("分享或邀请好友后回调接口share_back=http://203.0.113.10/shetuantest/index.php/interface4/share_back?user_id="
                + userId + "&type=" + type);
        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/share_back", params, handler);
    }

}
