// Stand-in for the QQ open SDK (com.tencent.connect): the profile of the signed-in QQ account, taken from
// system properties stub.qq.nickname / stub.qq.avatar / stub.qq.gender (made-up defaults otherwise).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        // No request goes to QQ's servers, unlike the real SDK. The profile is built locally from
        // system properties and delivered on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || !token.isSessionValid()) {
                listener.onError(new UiError(100030, "token invalid", null));
                return;
            }
            String avatar = System.getProperty("stub.qq.avatar", "");
            JSONObject profile = new JSONObject();
            try {
                profile.put("ret", 0);
                profile.put("nickname", System.getProperty("stub.qq.nickname", "Stub qq user"));
                profile.put("gender", System.getProperty("stub.qq.gender", "男"));
                profile.put("figureurl_qq_1", avatar);
                profile.put("figureurl_qq_2", avatar);
            } catch (JSONException ignored) {
            }
            listener.onComplete(profile);
        });
    }
}
