package com.tj.tjbase.http;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fire-and-forget statistics and points calls shared by every module. Each call subscribes at
 * once and adds its Disposable to the caller's CompositeDisposable, so it ends with the screen.
 */
public class BaseApi {

    private static final String TAG = "BaseApi";

    /**
     * Awards points for an action (code: mrqd sign-in, lnr read, gksp video, gkyp audio, zbj live
     * room, dz like, sc collect, fxcg share, dy subscribe, xsgg advert, tpdcfbcg vote). Only a
     * logged-in member earns points, so guests send nothing.
     */
    public static void addUnifiedScore(CompositeDisposable disposable, String code, int contentType,
                                       int contentId, String title, String description) {
        if (!User.isAlreadyLogined()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", User.getInstance().getUserId());
        params.put("code", code);
        params.put("contentType", contentType);
        params.put("contentId", contentId);
        params.put("title", title == null ? "" : title);
        params.put("description", description == null ? "" : description);
        params.put("nodeCode", ConfigKeep.getNodeCode());
        subscribe(disposable, BaseModel.instance().addUnifiedScore(params), "unifiedScore " + code);
    }

    /**
     * Reports one view/play of a content item for the play statistics (members by id, guests by
     * device id).
     */
    public static void clickPlayCount(CompositeDisposable disposable, String channelId, String channelName,
                                      String creationTime, int contentId, String title, int contentType,
                                      String editor, String editorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", channelId == null ? "" : channelId);
        params.put("channelName", channelName == null ? "" : channelName);
        params.put("creationTime", creationTime == null ? "" : creationTime);
        params.put("contentId", contentId);
        params.put("title", title == null ? "" : title);
        params.put("contentType", contentType);
        params.put("editor", editor == null ? "" : editor);
        params.put("editorId", editorId == null ? "" : editorId);
        params.put("nodeCode", ConfigKeep.getNodeCode());
        if (User.isAlreadyLogined()) {
            params.put("memberId", User.getInstance().getUserId());
        } else {
            params.put("deviceId", DeviceUtils.getAndroidID());
        }
        subscribe(disposable, BaseModel.instance().clickPlayCount(params), "clickPlayCount " + contentId);
    }

    private static void subscribe(CompositeDisposable disposable, io.reactivex.Observable<String> call,
                                  String what) {
        CommonObserverSubscriber<String> observer = call.subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                LogUtil.i(TAG, what + " -> " + s);
            }

            @Override
            public void onError(Throwable e) {
                // Statistics failures stay silent for the user.
                LogUtil.e(TAG, what + " failed: " + e);
            }
        });
        if (disposable != null) {
            disposable.add(observer);
        }
    }
}
