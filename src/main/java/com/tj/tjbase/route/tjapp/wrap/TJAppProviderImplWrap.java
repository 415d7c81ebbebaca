/*
 * Gives callers one lazily created object that forwards each navigation request to the provider
 * the router registers under "/provider/tjapp". The router fills the provider field once, in the
 * private constructor, so getInstance is the only way to obtain the object. Each method that calls
 * the provider wraps the call in a catch of Exception that only prints the stack trace. If no
 * provider was injected, the resulting NullPointerException is swallowed, and so is any failure
 * inside the provider. As a result, callers cannot tell whether navigation actually happened.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class TJAppProviderImplWrap {
    /**
     * ARouter's inject in the constructor assigns this field the implementation registered at this
     * path. ARouter writes to it directly, so it must not be private. It stays null if nothing is
     * registered at that path.
     */
    @Autowired(name = "/provider/tjapp")
    TJAppProvider appProvider;

    private TJAppProviderImplWrap() {
        // Injection runs only here, once for the single instance, so a provider that becomes
        // available after the first getInstance call is not seen by this object.
        ARouter.getInstance().inject(this);
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so runs the constructor and the
     * injection, only on the first getInstance call. Class initialization guarantees this happens
     * once even when several threads call getInstance at the same time.
     */
    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }

    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrap.TJAppProviderImplWrapHolder.instance;
    }


    /**
     * This sets the pattern for every forwarding method below: pass the arguments through
     * unchanged, and on any Exception print the trace and return normally.
     */
    public void handleOpenContent(Context context, BaseContent info) {
        try {
            appProvider.handleOpenContent(context, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleImagesActivity(Context context, ArrayList<String> imgs, String current) {
        try {
            appProvider.handleImagesActivity(context, imgs, current);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoPlayer(Context context, String video, String title) {
        try {
            appProvider.handleVideoPlayer(context, video, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void handleVideoPlayerAuto(Context context,String video,String title){

    }
    public void handleOpenCommentActivity(Context context, CommentBean bean) {
        try {
            appProvider.handleOpenCommentActivity(context, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenCommentPublish(Context context, CommentBean info) {
        try {
            appProvider.handleOpenCommentPublish(context, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the provider's launchHomeColumnActivity; bigClumnID and module are passed on
     * without any checks.
     */
    public void lanuchHomeColumnActivity(Context context, int bigClumnID, String module) {
        try {
            appProvider.launchHomeColumnActivity(context, bigClumnID, module);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchUserLogin(Context context) {
        try {
            appProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity and requestCode are forwarded together. If the call fails, no screen opens and
     * no result ever reaches the activity.
     */
    public void launchUserLoginForResult(Activity activity, int requestCode) {
        try {
            appProvider.launchUserLoginForResult(activity, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyLotteryRecord(Context context) {
        try {
            appProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three listeners are handed to the provider exactly as given, and this method never calls
     * any of them itself. If the provider throws, the exception is swallowed, so a caller waiting
     * on a listener may never hear back.
     */
    public void openObtainRaffleDialogFromHuodongSignup(Context mContext, String oid, DialogInterface.OnCancelListener mCancleListener,
                                                        ObtainRaffleDialog.OnClickPositiveListener mPositiveListener,
                                                        ObtainRaffleDialog.OnClickCloseListener mCloseListener) {
        try {
            appProvider.openObtainRaffleDialogFromHuodongSignup(mContext, oid, mCancleListener, mPositiveListener, mCloseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short form of the overload pair below; both forward to the provider's launchWebView.
     */
    public void handleOpenWebView(Context mContext, String url ) {
        try {
            appProvider.launchWebView(mContext,url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes showTitleBar, leftText and titleText through untouched, so the provider alone decides
     * what each value means.
     */
    public void handleOpenWebView(Context mContext, String url, int showTitleBar, String leftText, String titleText ) {
        try {
            appProvider.launchWebView(mContext,url, showTitleBar, leftText, titleText );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both URLs are forwarded in the same order, box first and target second, as the provider's
     * launchWebBox expects.
     */
    public void handleOpenWebBox(Context mContext, String urlBox ,String urlTarget) {
        try {
            appProvider.launchWebBox(mContext,urlBox, urlTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchVoteDetailFromHuodong(Context context, int voteid , int huodongId) {
        try {
            appProvider.launchVoteDetailFromHuodong(context,voteid,huodongId );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchNewMineTab(Context context){
        try {
            appProvider.launchNewMineTab(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMainActivityNewTab(Context context){
        try {
            appProvider.launchMainActivityNewTab(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchIWantContributeActivity(Context context) {
        try {
            appProvider.launchIWantContributeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMainActivityBusinessTab(Context context){
        try {
            appProvider.launchMainActivityBusinessTab(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMainActivityShortVideo(Context context){
        try {
            appProvider.launchMainActivityShortVideo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchLiveActivity(Context context){
        try {
            appProvider.launchLiveActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's CompositeDisposable is passed through as given, in the same argument position
     * the provider interface uses.
     */
    public void launchMainActivityShiZhi(CompositeDisposable mDisposable, Context mContext){
        try {
            appProvider.launchMainActivityShiZhi(mDisposable,mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMainActivityShiTing(CompositeDisposable mDisposable, Context mContext){
        try {
            appProvider.launchMainActivityShiTing(mDisposable,mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchInviteFriendsNewActivity(Context context){
        try {
            appProvider.launchInviteFriendsNewActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMainWithActivity(Context context){
        try {
            appProvider.launchMainWithActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other forwarders this returns nothing, so a failure shows up only in the printed
     * stack trace.
     */
    public void launchMainWithVote(Context context) {
        try {
            appProvider.launchMainWithVote(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
