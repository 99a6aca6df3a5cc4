// Stand-in for the WeChat open SDK, which no registry serves: the answer to a share (the stand-in sends none).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {
    public static class Resp extends BaseResp {
    }
}
