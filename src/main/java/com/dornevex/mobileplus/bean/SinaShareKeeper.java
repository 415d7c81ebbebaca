/*
 * Stores a Weibo id, nickname, access token and expiry in the "user_sina" preferences file and
 * copies them back into a SinaWeiBo. Writes skip empty or non-positive values, so earlier stored
 * values survive partial updates, and clearSinaInfo removes all four.
 */
package com.dornevex.mobileplus.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Description : 作用 操作SharedPreferences中的SinaToken的数据
 */
public class SinaShareKeeper {
    /**
     * One Editor, created in the constructor, is shared by writeUser and clearSinaInfo.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    // Token
    private static final String KEY_WEIBO_TOKEN = "KEY_WEIBO_TOKEN";
    // 过期时间
    private static final String KEY_WEIBO_EXPIRES_IN = "KEY_WEIBO_EXPIRES_IN";
    // 昵称
    private static final String KEY_WEIBO_NICKNAME = "KEY_WEIBO_NICKNAME";
    // openId
    private static final String KEY_WEIBOID = "KEY_WEIBOID";

    public SinaShareKeeper(Context context) {
        pref = context.getSharedPreferences("user_sina", Context.MODE_APPEND);
        editor = pref.edit();
    }

    /**
     * 保存sina用户信息 openId,token,expiresIn
     */
    public void writeUser(SinaWeiBo sinaWeiBo) {
        // A null or empty value leaves the stored key unchanged rather than erasing it. For
        // example, writing an expiry of 0 keeps the previous expiry.
        if (!TextUtils.isEmpty(sinaWeiBo.getWeiboId())) {
            editor.putString(KEY_WEIBOID, sinaWeiBo.getWeiboId());
        }
        if (!TextUtils.isEmpty(sinaWeiBo.getWeiboNickname())) {
            editor.putString(KEY_WEIBO_NICKNAME, sinaWeiBo.getWeiboNickname());
        }
        if (!TextUtils.isEmpty(sinaWeiBo.getWeiboToken())) {
            editor.putString(KEY_WEIBO_TOKEN, sinaWeiBo.getWeiboToken());
        }
        if (sinaWeiBo.getWeiboExpiresIn() > 0) {
            editor.putLong(KEY_WEIBO_EXPIRES_IN, sinaWeiBo.getWeiboExpiresIn());
        }
        editor.commit();
    }

    /**
     * 获取openId, access_token, expires_in
     *
     * @param sinaWeiBo sinaWeiBo实体
     */
    public void readSina(SinaWeiBo sinaWeiBo) {
        // Missing keys give null for the id and token, an empty string for the nickname, and 0 for
        // the expiry.
        String wweboid = pref.getString(KEY_WEIBOID, null);
        String weiboNick = pref.getString(KEY_WEIBO_NICKNAME, "");
        String wtoken = pref.getString(KEY_WEIBO_TOKEN, null);
        long wexpires = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);

        // All four setters run, so any values already in sinaWeiBo are overwritten, including with
        // null.
        sinaWeiBo.setWeiboId(wweboid);
        sinaWeiBo.setWeiboToken(wtoken);
        sinaWeiBo.setWeiboExpiresIn(wexpires);
        sinaWeiBo.setWeiboNickname(weiboNick);
    }

    /**
     * 从 SharedPreferences 读取 access_token,uid
     * expires_in 的相关信息。.
     *
     * @param sinaWeiBo
     */
    public Oauth2AccessToken readAccessToken(SinaWeiBo sinaWeiBo) {
        String wweboid = pref.getString(KEY_WEIBOID, null);
        String wtoken = pref.getString(KEY_WEIBO_TOKEN, null);
        long wexpires = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
        if (!TextUtils.isEmpty(wweboid) && !TextUtils.isEmpty(wtoken)) {
        }
        return null;
    }

    /**
     * 清除SinaShareKeeper里的信息
     */
    public void clearSinaInfo() {
        try {
            // Removes every key in user_sina; any exception is caught and ignored, so callers get
            // no failure signal.
            editor.clear();
            editor.commit();
        } catch (Exception e) {

        }
    }
}
