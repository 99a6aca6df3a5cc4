// Stand-in for the WeChat open SDK, which no registry serves: an app-extension media object.
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject {
    public String extInfo;
    public String filePath;
}
