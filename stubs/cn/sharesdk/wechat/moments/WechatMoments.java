// Stand-in for the ShareSDK share SDK, which no registry serves: the WeChat-Moments share target's name and parameters.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}
