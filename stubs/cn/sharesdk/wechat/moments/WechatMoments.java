package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK (cn.sharesdk, not served by any registry; the sharing services are not rebuilt): the platform's name. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
