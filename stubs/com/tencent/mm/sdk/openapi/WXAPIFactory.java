// Stand-in for the WeChat open SDK, which no registry serves. A plain stand-in: a sign-in request reports that
// the user cancelled, unless a run or test has named the WeChat user who signs in with
// WXAPIFactory.signInAs(code); then the answer carries that authorisation code. As with WeChat, the answer
// comes back by starting the app's <package>.wxapi.WXEntryActivity, which hands its Intent to handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    static String code;

    /** The stand-in's own call for runs and tests: the authorisation code of the WeChat user who signs in next (null: the user cancels). */
    public static void signInAs(String authCode) {
        code = authCode;
    }

    /**
     * Here appId and checkSignature are ignored, unlike the SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI(context);
    }
}
