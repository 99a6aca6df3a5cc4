// Stand-in for the WeChat open SDK, which no registry serves: an answer; errCode 0 done, -2 the user cancelled.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
