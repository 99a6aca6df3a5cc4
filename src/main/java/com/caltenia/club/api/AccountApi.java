/*
 * Builds form parameters for account requests and posts each one to a fixed server path through
 * the caller's AbHttpUtils. Because of that, the outcome reaches the supplied
 * AsyncHttpResponseHandler rather than coming back as a return value. The methods share no state:
 * each creates a fresh RequestParams, writes debug log lines, then posts. Where a password is
 * logged it appears only as ***. register and editPassword send the same phone, password and
 * message_code trio, differing only in the target path.
 */
package com.caltenia.club.api;

import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

public class AccountApi {
    /**
     * 发送验证码
     * 
     * @param mAbHttpUtil
     * @param phone
     *            手机号码
     * @param handler
     */
    public static void sendMessageCode(AbHttpUtils mAbHttpUtil, String phone, AsyncHttpResponseHandler handler) {
        // The phone number is the only field, and the server path alone tells the server which
        // action is wanted.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        LogUtil.debugD("登陆接口=http://203.0.113.10/shetuantest/index.php/interface4/get_message_code");
        LogUtil.debugD("phone=" + phone);
        // The method itself returns nothing, so any reaction to the server's answer belongs in the
        // handler passed in here.
        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/get_message_code", params, handler);
    }

    /**
     * 登陆接口
     * 
     * @param mAbHttpUtil
     * @param phone
     * @param password
     * @param clientId
     * @param handler
     */
    public static void login(AbHttpUtils mAbHttpUtil, String phone, String password, String clientId,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        // client_id is sent together with the credentials, so the server receives it in the same
        // login request.
        params.put("client_id", clientId);
        LogUtil.debugD("登陆接口=http://203.0.113.10/shetuantest/index.php/interface4/login");
        LogUtil.debugD("phone=" + phone);
        // The password is replaced by *** in the debug output; keep this masking when adding or
        // reordering log lines.
        LogUtil.debugD("password=***");
        LogUtil.debugD("client_id=" + clientId);

        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/login", params, handler);
    }

    /**
     * 第三方登入接口
     * 
     * @param mAbHttpUtil
     * @param uuId
     *            微信id
     * @param userName
     *            用户名
     * @param sex
     *            性别
     * @param img
     *            用户头像地址
     * @param phone
     *            手机号码
     * @param password
     *            密码
     * @param handler
     */
    public static void thirdLogin(AbHttpUtils mAbHttpUtil, String uuId, String userName, String sex, String img,
            String phone, String password, AsyncHttpResponseHandler handler) {
        // uu_id is the third-party id; the profile fields user_name, sex and img go in one form
        // together with phone and password.
        RequestParams params = new RequestParams();
        params.put("uu_id", uuId);
        params.put("user_name", userName);
        params.put("sex", sex);
        params.put("img", img);
        params.put("phone", phone);
        params.put("password", password);
        LogUtil.debugD("第三方登入接口third_login=http://203.0.113.10/shetuantest/index.php/interface4/third_login?phone="
                + uuId);
        // Only profile fields are logged here, so the phone number and password never reach the
        // debug output of this call.
        LogUtil.debugD("user_name=" + userName);
        LogUtil.debugD("sex=" + sex);
        LogUtil.debugD("img=" + img);
        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/third_login", params, handler);
    }

    /**
     * 判断是否第三方登入过
     * 
     * @param mAbHttpUtil
     * @param uuId
     *            微信id
     * @param handler
     */
    public static void checkRegistered(AbHttpUtils mAbHttpUtil, String uuId, AsyncHttpResponseHandler handler) {
        // Sends only uu_id, the same key thirdLogin uses, so both calls identify the user by the
        // same value.
        RequestParams params = new RequestParams();
        params.put("uu_id", uuId);
        LogUtil.debugD("判断是否第三方登入过is_register=http://203.0.113.10/shetuantest/index.php/interface4/is_register?phone="
                + uuId);
        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/is_register", params, handler);
    }

    /**
     * 用户注册接口
     * 
     * @param mAbHttpUtil
     * @param phone
     *            手机号码
     * @param password
     *            密码
     * @param message_code
     *            验证码
     * @param handler
     */
    public static void register(AbHttpUtils mAbHttpUtil, String phone, String password, String message_code,
            AsyncHttpResponseHandler handler) {
        // The field names match editPassword exactly; a rename on the server side has to be made
        // in both methods.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("message_code", message_code);
        LogUtil.debugD("登陆接口=http://203.0.113.10/shetuantest/index.php/interface4/register");
        LogUtil.debugD("phone=" + phone);
        // Masked like the login log so the plain password is never written out.
        LogUtil.debugD("password=***");
        LogUtil.debugD("message_code=" + message_code);
        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/register", params, handler);
    }

    /**
     * 忘记密码修改接口
     * 
     * @param mAbHttpUtil
     * @param phone
     * @param password
     * @param message_code
     * @param handler
     */
    public static void editPassword(AbHttpUtils mAbHttpUtil, String phone, String password, String message_code,
            AsyncHttpResponseHandler handler) {
        // Same three fields as register, but posted to the edit_password path, so only the URL
        // decides which action runs.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("message_code", message_code);
        LogUtil.debugD("登陆接口=http://203.0.113.10/shetuantest/index.php/interface4/edit_password");
        LogUtil.debugD("phone=" + phone);
        // The password stays masked here too, while the phone and message_code are logged as
        // given.
        LogUtil.debugD("password=***");
        LogUtil.debugD("message_code=" + message_code);
        mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/edit_password", params, handler);
    }
}
