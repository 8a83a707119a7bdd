package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK (cn.sharesdk, not served by any registry; the sharing services are not rebuilt): the platform's name. */
public class Wechat {
    public static final String NAME = "Wechat";
}
