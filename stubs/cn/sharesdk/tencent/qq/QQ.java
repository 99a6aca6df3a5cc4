// Stand-in for the ShareSDK share SDK, which no registry serves: the QQ share target's name and parameters.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";

    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}
