// Stand-in for the UMeng share SDK (com.umeng.socialize): no platform app is contacted. Whether a
// platform counts as installed, how a share ends and the signed-in profile come from system properties:
//   stub.share.installed   platforms installed, e.g. "weixin,qq" (default: all)
//   stub.share.result      ok | cancel | error (default ok)
//   stub.<p>.openid / stub.<p>.nickname / stub.<p>.avatar / stub.<p>.gender  with <p> = qq, weixin, sina
// Made-up defaults are used when a property is unset; never a real account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String installed = System.getProperty("stub.share.installed", "all");
        return installed.equals("all") || ("," + installed + ",").contains("," + platform.settingKey() + ",");
    }

    /** Results are delivered directly to the listeners, so there is nothing to pick up here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Signs in on the platform and reports the profile through onComplete(platform, ACTION_GET_PROFILE, data). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        handler.post(() -> {
            if (!isInstall(activity, platform)) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("platform app not installed"));
                return;
            }
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile(platform));
        });
    }

    void deliverShare(Activity activity, SHARE_MEDIA platform, UMShareListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String result = System.getProperty("stub.share.result", "ok");
        handler.post(() -> {
            if (platform == null || !isInstall(activity, platform)) {
                listener.onError(platform, new IllegalStateException("platform not available"));
            } else if ("cancel".equals(result)) {
                listener.onCancel(platform);
            } else if ("error".equals(result)) {
                listener.onError(platform, new RuntimeException("share failed"));
            } else {
                listener.onResult(platform);
            }
        });
    }

    /** The profile map under the keys each platform uses (uid for Weibo, openid for QQ/WeChat). */
    static Map<String, String> profile(SHARE_MEDIA platform) {
        String p = platform.settingKey();
        String openid = System.getProperty("stub." + p + ".openid", "stub-" + p + "-openid");
        String name = System.getProperty("stub." + p + ".nickname", "Stub " + p + " user");
        String avatar = System.getProperty("stub." + p + ".avatar", "");
        String gender = System.getProperty("stub." + p + ".gender", "男");
        Map<String, String> data = new HashMap<>();
        data.put("uid", openid);
        data.put("openid", openid);
        data.put("screen_name", name);
        data.put("name", name);
        data.put("gender", gender);
        data.put("iconurl", avatar);
        data.put("profile_image_url", avatar);
        data.put("avatar_large", avatar);
        data.put("accessToken", "stub-token-" + openid);
        data.put("access_token", "stub-token-" + openid);
        return data;
    }
}
