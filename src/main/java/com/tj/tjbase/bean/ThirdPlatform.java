package com.tj.tjbase.bean;

import java.io.Serializable;

/** A third-party account (WeChat, QQ, Weibo) bound to the member. */
public class ThirdPlatform implements Serializable {

    /**
     * The platforms, numbered as the server's platformFlag: WeChat 1, QQ 2, Weibo 3. The same
     * number is stored locally, so local and server values convert one to one.
     */
    public enum PlatformType {
        WeiXin(1), QQ(2), Weibo(3);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** The type with this local value, or null. */
        public static PlatformType parseValue(int value) {
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

        /** The type of a platformFlag from the member login response, or null when unknown. */
        public static PlatformType parseMemberLoginStatus(int platformFlag) {
            return parseValue(platformFlag);
        }

        /** The platformFlag the server expects for this type; 0 for none. */
        public static int convertLocalTypeToNet(PlatformType type) {
            return type == null ? 0 : type.value;
        }
    }

    private String openid;
    private String nickname;
    private PlatformType platformType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }
}
