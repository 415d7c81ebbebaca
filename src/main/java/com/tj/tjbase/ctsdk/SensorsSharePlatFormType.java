package com.tj.tjbase.ctsdk;

/** Share platforms as the analytics "platform" property names them. */
public enum SensorsSharePlatFormType {
    WX("微信"),
    PengYouQuan("朋友圈"),
    QQ("QQ"),
    SinaWeibo("微博"),
    /** No explicit platform (the share event then carries none). */
    Default("");

    private final String platFormType;

    SensorsSharePlatFormType(String platFormType) {
        this.platFormType = platFormType;
    }

    public String getPlatFormType() {
        return platFormType;
    }
}
