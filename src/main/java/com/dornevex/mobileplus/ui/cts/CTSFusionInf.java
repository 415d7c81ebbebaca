/*
 * Host callbacks the Fusion SDK calls for app services: opening download links, supplying the
 * logged-in user, loading images, starting login, opening web pages, sharing and showing toasts.
 * Sharing stores the share data and the SDK's result callback in the CTSShareManager singleton,
 * then starts CTSShareActivity. That activity reads both back and reports the outcome through the
 * callback.
 */
package com.dornevex.mobileplus.ui.cts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import cn.com.gxrb.ct.sdk.fusion.model.IFusionInf;
import cn.com.gxrb.ct.sdk.fusion.model.ShareInfo;
import cn.com.gxrb.ct.sdk.fusion.model.UserProfile;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CTSFusionInf implements IFusionInf {
    @Override
    public void onDownload(String s) {
        // The link is opened with a generic ACTION_VIEW intent. A malformed URI, or no activity
        // able to handle it, raises an exception that is caught and only logged, so the SDK call
        // returns normally.
        try {
            Uri uri = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // started from the application context, so a new task is required
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public UserProfile onGetUserProfile() {
        // Returns null when nobody is logged in. Otherwise the numeric user id becomes a string
        // through concatenation, and the third field is passed as an empty string.
        if(User.getInstance().isLogined()){
            return new UserProfile(User.getInstance().getUserId()  + "", User.getInstance().getUsername(), "", User.getInstance().getPhone());
        }else{
            return null;
        }
    }

    @Override
    public void onImageLoad(ImageView imageView, String s, int i) {
        // Images load through GlideUtils using the image view's own context.
        GlideUtils.loaderImage(imageView.getContext(),s,imageView);
    }

    @Override
    public void onLogin(Activity activity, Function1<? super Boolean, Unit> function1) {
        OpenHandler.openUserLoginActivity(activity);
    }

    @Override
    public void onOpenUrl(Activity activity, String s, String s1) {
        OpenHandler.openWeb(activity,s1);
    }

    @Override
    public void onShare(Activity activity, ShareInfo shareInfo, Function1<? super Integer, Unit> function1) {
        // Both values must be stored before the activity starts. CTSShareActivity reads them in
        // initEventAndData and finishes at once with code 4 if either is null.
        CTSShareManager.getInstance().setShareInfo(shareInfo);
        CTSShareManager.getInstance().setFunction(function1);
        CTSShareActivity.jumpTo(activity);
    }

    @Override
    public void onToast(String s) {
        ToastTools.showToast(App.getInstance(),s);
    }

}
