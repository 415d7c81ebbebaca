package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The entries of the share sheet: the platforms, each with its UMeng platform, and NEWS_CARD, a
 * custom entry the screen itself handles (ShareUtilCustomMeanCallBack.customMenu).
 */
public enum ShareEnum {
    NEWS_CARD("新闻卡片", null),
    WECHAT("微信", SHARE_MEDIA.WEIXIN),
    WECHAT_CIRCLE("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ("QQ", SHARE_MEDIA.QQ),
    QZONE("QQ空间", SHARE_MEDIA.QZONE),
    SINA("新浪微博", SHARE_MEDIA.SINA);

    private final String label;
    private final SHARE_MEDIA shareMedia;

    ShareEnum(String label, SHARE_MEDIA shareMedia) {
        this.label = label;
        this.shareMedia = shareMedia;
    }

    public String getLabel() {
        return label;
    }

    /** The platform shared to; null for a custom entry. */
    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    /** The sheet of a screen that names no entries: the card first, then every platform. */
    public static List<ShareEnum> defaultMenus() {
        return new ArrayList<>(Arrays.asList(values()));
    }
}
