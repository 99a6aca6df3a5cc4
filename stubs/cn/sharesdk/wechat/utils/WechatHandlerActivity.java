// Stand-in for the ShareSDK share SDK, which no registry serves: the base of the app's WXEntryActivity (a plain Activity).
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
