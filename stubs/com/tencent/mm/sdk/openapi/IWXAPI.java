// Stand-in for the WeChat open SDK, which no registry serves: the app's handle on WeChat (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class IWXAPI {
    private static final String ERR = "_wxapi_stand_in_errcode";
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean sendReq(BaseReq req) {
        // The real SDK hands requests to the WeChat app, but this stub accepts only sign-in
        // requests and starts the app's own WXEntryActivity itself.
        if (!(req instanceof SendAuth.Req)) return false;
        String code = WXAPIFactory.code;
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra(ERR, code == null ? -2 : 0).putExtra("_wxapi_code", code)
                .putExtra("_wxapi_state", ((SendAuth.Req) req).state);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(ERR)) return false;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(ERR, -2);
        resp.code = intent.getStringExtra("_wxapi_code");
        resp.state = intent.getStringExtra("_wxapi_state");
        handler.onResp(resp);
        return true;
    }
}
