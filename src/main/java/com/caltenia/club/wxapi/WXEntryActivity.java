/*
 * Activity that the WeChat SDK routes results into: onCreate and onNewIntent hand the intent to
 * api.handleIntent, which calls back onReq for requests from WeChat and onResp for results of this
 * app's requests. A successful login response stores the returned code and an is_wx_login flag in
 * shared preferences, then posts message 12020 to LoginJumpHandler, which opens LoginActivity and
 * finishes this activity. Other outcomes only show a toast or write to the log.
 */
package com.caltenia.club.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements
		IWXAPIEventHandler {
	private IWXAPI api;
	private String TAG = WXEntryActivity.class.getSimpleName();

	Handler handler = new LoginJumpHandler(this);

	private void goToGetMsg() {
	}

	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
		// A mediaObject that is not a WXAppExtendObject, or any null along the way, throws here
		// and is swallowed by the empty catch, so nothing is logged.
		try {
			WXMediaMessage wxMsg = showReq.message;
			WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

			StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
			msg.append("description: ");
			msg.append(wxMsg.description);
			msg.append("\n");
			msg.append("extInfo: ");
			msg.append(obj.extInfo);
			msg.append("\n");
			msg.append("filePath: ");
			msg.append(obj.filePath);
			LogUtil.debugD(TAG, msg.toString());

		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		LogUtil.debugD(TAG, "=====11onGetMessageFromWXReq=====>>>>>");
		Intent iLaunchMyself = getPackageManager()
				.getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls return this newer intent rather than the one that
		// started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		LogUtil.debugD(TAG, "=======onReq======");
		LogUtil.debugD(TAG, "===========onReq===================");
		// Only request types 3 and 4 are acted on; type 3 goes to goToGetMsg, whose body is empty,
		// so it has no effect.
		switch (req.getType()) {
		case 3: // 从微信获取消息
			goToGetMsg();
			break;
		case 4: // 微信请求展示消息
			goToShowMsg((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Resp，作为参数进入WXEntryActivity的onResp(Resp resp)方法中。
		LogUtil.debugD(TAG, "============onResp=================");
		// errCode -4 and -2 each get their own toast and 0 means success; every other code,
		// including -3 and -1, shows the unknown-error toast.
		switch (resp.errCode) {
		case -4:
			Toast.makeText(WXEntryActivity.this, R.string.errcode_deny,
					Toast.LENGTH_LONG).show();
			break;
		case -2:
			Toast.makeText(WXEntryActivity.this, R.string.errcode_cancel,
					Toast.LENGTH_LONG).show();
			break;
		case 0:
			// 如果是登录操作
			try {
				// The cast throws for a share response, which then lands in the catch, where no
				// code is saved, no jump happens and no toast is shown.
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				String code = authResp.code;
				SharedPreferencesUtil.saveStr(WXEntryActivity.this, "wx_code",
						code);
				SharedPreferencesUtil.saveBoolean(WXEntryActivity.this,
						"is_wx_login", true);
				LogUtil.debugD(TAG, "==========code received================");

				// The jump runs later, when the handler processes the message, so the success
				// toast below is still issued first.
				handler.sendEmptyMessage(12020);

				Toast.makeText(WXEntryActivity.this, R.string.errcode_success,
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				// 如果是分享操作
				SendMessageToWX.Resp towX = (SendMessageToWX.Resp) resp;
			}
			break;
		case -3:
		case -1:
		default:
			Toast.makeText(WXEntryActivity.this, R.string.errcode_unknown,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		LogUtil.debugD(TAG, "=====11onShowMessageFromWXReq=====>>>>>");
		// Unlike goToShowMsg, the instanceof check guards the cast, so other media types are
		// simply ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;

			LogUtil.debugD(TAG, "==========>>>>>" + obj.extInfo);

			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
