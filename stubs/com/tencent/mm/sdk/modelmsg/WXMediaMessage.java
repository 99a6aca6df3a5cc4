// Stand-in for the WeChat open SDK, which no registry serves: a message with a media object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String description;
    public Object mediaObject;
}
