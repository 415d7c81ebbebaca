/*
 * Requests share points (code fxcg) for a content item, only when the member is logged in.
 */
package com.tj.tjbase.function.handler;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import io.reactivex.disposables.CompositeDisposable;

/** Points for sharing; only a logged-in member earns them. */
public class ShareHandler {

    public static void loadAddScoreByShareContent(CompositeDisposable disposable, int contentType, int contentId,
                                                  String title) {
        // addUnifiedScore also checks login itself with isAlreadyLogined, so a guest sends nothing
        // either way.
        if (User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore(disposable, "fxcg", contentType, contentId, title, "分享内容");
        }
    }
}
