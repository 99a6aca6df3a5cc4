// Stand-in for the WeChat open SDK, which no registry serves: WeChat asking the app to show a message (the stand-in sends none).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class ShowMessageFromWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;

        public int getType() {
            return 4;
        }
    }
}
