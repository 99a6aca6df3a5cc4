// Stand-in for the WeChat open SDK, which no registry serves: a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
