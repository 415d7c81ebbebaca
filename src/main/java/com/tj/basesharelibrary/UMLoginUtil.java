package com.tj.basesharelibrary;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Third-party sign-in through UMeng: the profile arrives in listener.onComplete. */
public class UMLoginUtil {

    public static void doLogin(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener);
    }
}
