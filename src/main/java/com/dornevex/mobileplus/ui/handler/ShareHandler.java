/*
 * Helpers for shared content; sharing earns score only for a logged-in member.
 */
package com.dornevex.mobileplus.ui.handler;

import android.content.Context;

import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import io.reactivex.disposables.CompositeDisposable;

public class ShareHandler {
    public static void loadAddScoreByShareContent(CompositeDisposable mDisposable, final int cId, final int cType, final String title) {
        // Guests get nothing; otherwise BaseApi.addUnifiedScore receives the fixed code fxcg with
        // the content id, type and title.
        if (User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore(mDisposable, "fxcg", cId, cType, title, "分享内容");
        }
    }

    public static boolean collect(Content content, Context context) {
        return false;
    }
}
