// Stand-in for the ShareSDK share SDK, which no registry serves: the WeChat share target's name and parameters.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}
