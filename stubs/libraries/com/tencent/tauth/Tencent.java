// Stand-in for the QQ open SDK (com.tencent.tauth): no QQ app is contacted. A login answers with the
// account from system properties stub.qq.openid / stub.qq.nickname / stub.qq.avatar / stub.qq.gender
// (made-up defaults otherwise, never a real account); a share ends as stub.share.result says
// (ok | cancel | error, default ok). Answers arrive on the main thread, as they would after the QQ app returns.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String openid = System.getProperty("stub.qq.openid", "stub-qq-openid");
        String accessToken = "stub-token-" + openid;
        String expiresIn = "7776000";
        token.setOpenId(openid);
        token.setAccessToken(accessToken, expiresIn);
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openid);
            answer.put("access_token", accessToken);
            answer.put("expires_in", expiresIn);
        } catch (JSONException ignored) {
        }
        MAIN.post(() -> listener.onComplete(answer));
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public long getExpiresIn() {
        return token.getExpireTimeInSecond();
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Params as the QQ share takes them (title, summary, targetUrl, imageUrl, ...). */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String result = System.getProperty("stub.share.result", "ok");
        MAIN.post(() -> {
            if ("cancel".equals(result)) {
                listener.onCancel();
            } else if ("error".equals(result) || params == null || params.getString("targetUrl") == null) {
                listener.onError(new UiError(-6, "分享失败", null));
            } else {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("ret", 0);
                } catch (JSONException ignored) {
                }
                listener.onComplete(answer);
            }
        });
    }
}
