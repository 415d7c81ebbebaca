/*
 * Declares the navigation and screen actions that code in this base package can ask of the app
 * side: opening content, images, video, comments, login, lottery records, web pages, votes,
 * main-screen tabs and a raffle dialog. An implementation is looked up through the router by path,
 * and the wrapper in this document forwards calls to it. All methods return void except
 * handleOpenUserVoteZan, which returns a boolean.
 */
package com.tj.tjbase.route.tjapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public interface TJAppProvider extends IBaseProvider {

    void handleOpenContent(Context context, BaseContent info);

    void handleImagesActivity(Context context, ArrayList<String> imgs, String current);

    void handleVideoPlayer(Context context, String video, String title);

    void handleOpenCommentActivity(Context context, CommentBean bean);

    void handleOpenCommentPublish(Context context, CommentBean info);

    void launchHomeColumnActivity(Context context, int bigClumnID, String module);

    void launchUserLogin(Context context);

    /**
     * Takes an Activity rather than a Context so the login screen can be opened for a result; the
     * caller matches the result against the same requestCode it passed in.
     */
    void launchUserLoginForResult(Activity activity, int requestCode);

    void launchMyLotteryRecord(Context context);

    /**
     * The cancel, positive-click and close listeners are the caller's hooks into the raffle
     * dialog, and oid identifies what the dialog is opened for.
     */
    void openObtainRaffleDialogFromHuodongSignup(Context mContext,String oid, DialogInterface.OnCancelListener mCancleListener,
                                                 ObtainRaffleDialog.OnClickPositiveListener mPositiveListener,
                                                 ObtainRaffleDialog.OnClickCloseListener mCloseListener);

    void launchWebView(Context mContext,String url);

    /**
     * Overload of the single-URL form that also carries showTitleBar as an int flag, plus the left
     * text and the title text.
     */
    void launchWebView(Context mContext,String url, int showTitleBar, String leftText, String titleText );

    void launchWebBox(Context mContext, String urlBox ,String urlTarget);

    /*发现投票界面*/
    void launchVoteDetailFromHuodong(Context context, int voteid,int huodongId);

    void launchNewMineTab(Context content);

    void launchMainActivityNewTab(Context context);

    void launchIWantContributeActivity(Context context);

    void launchMainActivityBusinessTab(Context context);

    void launchMainActivityShortVideo(Context context);

    void launchLiveActivity(Context context);

    /**
     * Unlike the other launchers, this method and the next also take the caller's
     * CompositeDisposable as well as the context.
     */
    void launchMainActivityShiZhi(CompositeDisposable mDisposable, Context mContext);

    void launchMainActivityShiTing(CompositeDisposable mDisposable, Context mContext);

    void launchInviteFriendsNewActivity(Context context);

    void launchMainWithActivity(Context context);

    void launchMainWithVote(Context context);

    /**
     * The only method here that returns a result.
     */
    boolean handleOpenUserVoteZan(Context context);
}
