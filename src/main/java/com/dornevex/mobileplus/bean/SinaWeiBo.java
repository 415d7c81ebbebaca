/*
 * Keeps the session's Weibo account data in one eagerly created object. getInstance always returns
 * the same INSTANCE, so values set through it are seen by every caller of getInstance. Objects
 * made with new are separate and do not share that state. The strings start null and the lifetime
 * starts at 0 until set.
 */
package com.dornevex.mobileplus.bean;

/**
 * The Weibo account of the current session (id, nickname, token and its lifetime).
 */
public class SinaWeiBo {
    private String weiboId;
    private String weiboNickname;
    private String weiboToken;
    private long weiboExpiresIn;

    /**
     * Created when the class is initialized, so getInstance never returns null.
     */
    private static final SinaWeiBo INSTANCE = new SinaWeiBo();

    public static SinaWeiBo getInstance() {
        return INSTANCE;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getWeiboNickname() {
        return weiboNickname;
    }

    public void setWeiboNickname(String weiboNickname) {
        this.weiboNickname = weiboNickname;
    }

    public String getWeiboToken() {
        return weiboToken;
    }

    public void setWeiboToken(String weiboToken) {
        this.weiboToken = weiboToken;
    }

    public long getWeiboExpiresIn() {
        return weiboExpiresIn;
    }

    public void setWeiboExpiresIn(long weiboExpiresIn) {
        this.weiboExpiresIn = weiboExpiresIn;
    }
}
