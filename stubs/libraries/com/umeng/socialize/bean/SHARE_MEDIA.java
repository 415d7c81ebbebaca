// Stand-in for the UMeng share SDK (com.umeng.socialize): the platforms the app shares to / signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE;

    /** Key used for this platform's settings, e.g. "stub.qq.openid" (WeChat moments uses "weixin", QZone "qq"). */
    public String settingKey() {
        switch (this) {
            case QZONE:
                return "qq";
            case WEIXIN_CIRCLE:
                return "weixin";
            default:
                return name().toLowerCase();
        }
    }
}
