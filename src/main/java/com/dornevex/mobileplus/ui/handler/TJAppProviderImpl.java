/*
 * Implements the app-side routes registered under "/provider/tjapp". Each method turns the
 * caller's arguments into what OpenHandler, MainActivity.launch or a plain startActivity needs.
 * CommentBean and BaseContent become a Content through toContent. Tab routes pass a module name to
 * MainActivity, and the home-channel routes open the news tab and then post a
 * RecommendChannelEvent carrying the column. The class keeps no state between calls.
 */
package com.dornevex.mobileplus.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.event.RecommendChannelEvent;
import com.dornevex.mobileplus.modules.LiveListActivity;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.shortVideo.VideoListContainerActivity;
import com.dornevex.mobileplus.ui.user.IWantContributeActivity;
import com.dornevex.mobileplus.ui.user.InviteFriendsActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The app's side of the routes the modules call through TJAppProviderImplWrap: each opens its
 * screen through OpenHandler or the main screen's tabs.
 */
@Route(path = "/provider/tjapp")
public class TJAppProviderImpl implements TJAppProvider {

    /** Home columns that the points tasks send the user to: self-media ("dy") and listening ("gkyp"). */
    static final int COLUMN_SHI_ZHI = 1706;
    static final int COLUMN_SHI_TING = 1708;

    /**
     * Nothing to set up: every route works from its own arguments.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void handleOpenContent(Context context, BaseContent info) {
        // Only id, contentId, contentType and title are copied from BaseContent.
        OpenHandler.openContent(context, toContent(info.getId(), info.getContentId(), info.getContentType(), info.getTitle()));
    }

    @Override
    public void handleImagesActivity(Context context, ArrayList<String> imgs, String current) {
        // current is either a position as text or one of the URLs. "2" opens the third picture,
        // and a URL opens at its index in imgs. A URL missing from the list, or a null list, falls
        // back to 0 because indexOf's -1 and the null case are both raised to 0.
        int position;
        try {
            position = Integer.parseInt(current);
        } catch (NumberFormatException e) {
            position = Math.max(0, imgs == null ? 0 : imgs.indexOf(current));
        }
        OpenHandler.openImagesActivity(context, imgs, position);
    }

    @Override
    public void handleVideoPlayer(Context context, String video, String title) {
        // OpenHandler takes the title before the video URL, the reverse of this route's parameter
        // order.
        OpenHandler.openVideoPlayer(context, title, video);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean bean) {
        OpenHandler.openCommentActivity(context, toContent(bean));
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean info) {
        // A non-empty parent id makes this a reply to that comment; a null or empty one opens a
        // new comment.
        if (info.getParentId() != null && !info.getParentId().isEmpty()) {
            OpenHandler.openCommentToReply(context, toContent(info), info.getParentId(), info.isSupportEmo());
        } else {
            OpenHandler.openCommentPublish(context, toContent(info), info.isSupportEmo());
        }
    }

    @Override
    public void launchHomeColumnActivity(Context context, int bigClumnID, String module) {
        // Only id and name are set on the Column: bigClumnID becomes the id and module becomes the
        // name.
        Column column = new Column();
        column.setId(bigClumnID);
        column.setName(module);
        OpenHandler.openHomeColumn(context, column);
    }

    @Override
    public void launchUserLogin(Context context) {
        OpenHandler.openUserLoginActivity(context);
    }

    @Override
    public void launchUserLoginForResult(Activity activity, int requestCode) {
        // Unlike launchUserLogin, this starts UserLoginActivity directly from the given activity,
        // so the result comes back to it under requestCode.
        activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), requestCode);
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        OpenHandler.openMyShakeActivity(context);
    }

    @Override
    public void openObtainRaffleDialogFromHuodongSignup(Context mContext, String oid, DialogInterface.OnCancelListener mCancleListener,
                                                        ObtainRaffleDialog.OnClickPositiveListener mPositiveListener,
                                                        ObtainRaffleDialog.OnClickCloseListener mCloseListener) {
        OpenHandler.openObtainRaffleDialogFromHuodongSignup(mContext, oid, mCancleListener, mPositiveListener, mCloseListener);
    }

    @Override
    public void launchWebView(Context mContext, String url) {
        OpenHandler.openWebView(mContext, url, 0, "", "");
    }

    @Override
    public void launchWebView(Context mContext, String url, int showTitleBar, String leftText, String titleText) {
        OpenHandler.openWebView(mContext, url, 0, titleText, "");
    }

    @Override
    public void launchWebBox(Context mContext, String urlBox, String urlTarget) {
        OpenHandler.openWebBox(mContext, urlBox, urlTarget);
    }

    @Override
    public void launchVoteDetailFromHuodong(Context context, int voteid, int huodongId) {
        OpenHandler.openVoteDetailActivityFromHuodong(context, voteid, huodongId);
    }

    @Override
    public void launchNewMineTab(Context content) {
        MainActivity.launch(content, "mine");
    }

    @Override
    public void launchMainActivityNewTab(Context context) {
        MainActivity.launch(context, "news");
    }

    @Override
    public void launchIWantContributeActivity(Context context) {
        context.startActivity(newTaskIntent(context, IWantContributeActivity.class));
    }

    @Override
    public void launchMainActivityBusinessTab(Context context) {
        MainActivity.launch(context, "business");
    }

    /** The video tab when the theme has one, else the short-video screen. */
    @Override
    public void launchMainActivityShortVideo(Context context) {
        if (hasTab("video")) {
            MainActivity.launch(context, "video");
        } else {
            context.startActivity(newTaskIntent(context, VideoListContainerActivity.class));
        }
    }

    @Override
    public void launchLiveActivity(Context context) {
        context.startActivity(newTaskIntent(context, LiveListActivity.class));
    }

    @Override
    public void launchMainActivityShiZhi(CompositeDisposable mDisposable, Context mContext) {
        openHomeChannel(mContext, COLUMN_SHI_ZHI);
    }

    @Override
    public void launchMainActivityShiTing(CompositeDisposable mDisposable, Context mContext) {
        openHomeChannel(mContext, COLUMN_SHI_TING);
    }

    @Override
    public void launchInviteFriendsNewActivity(Context context) {
        context.startActivity(newTaskIntent(context, InviteFriendsActivity.class));
    }

    @Override
    public void launchMainWithActivity(Context context) {
        MainActivity.launch(context, "huodong");
    }

    @Override
    public void launchMainWithVote(Context context) {
        OpenHandler.openFindItemActivity(context, 8);
    }

    @Override
    public boolean handleOpenUserVoteZan(Context context) {
        return OpenHandler.openUserVoteZan(context);
    }

    /** The home tab, switched to one of its channels (as the service hall does for a column). */
    private static void openHomeChannel(Context context, int columnId) {
        // Only the id is set; the event carries this Column to its subscribers.
        Column column = new Column();
        column.setId(columnId);
        // The tab is requested first and the event posted right after. EventBus's post is not
        // sticky, so only subscribers registered at that moment receive it.
        MainActivity.launch(context, "news");
        EventBus.getDefault().post(new RecommendChannelEvent(column));
    }

    /**
     * A module counts as a tab only if some nav entry with isShow 1 has link type LINK_MODULE and
     * a link value equal to module. With no theme, no bottom style or no nav list, the answer is
     * false.
     */
    private static boolean hasTab(String module) {
        com.tj.tjbase.config.apptheme.ben.AppTheme theme =
                com.tj.tjbase.config.apptheme.AppThemeManager.getInstance().getAppTheme();
        com.tj.tjbase.config.apptheme.ben.AppTheme.BottomStyleBean bottom = theme == null ? null : theme.getBottomStyle();
        if (bottom == null || bottom.getNavList() == null) {
            return false;
        }
        for (com.tj.tjbase.config.apptheme.ben.AppTheme.BottomStyleBean.NavListBean nav : bottom.getNavList()) {
            if (nav.getIsShow() == 1 && nav.getNavLinkType() == MainActivity.LINK_MODULE
                    && module.equals(nav.getNavLinkValue())) {
                return true;
            }
        }
        return false;
    }

    private static Intent newTaskIntent(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        // An Activity context starts the screen in its own task. Any other Context, such as the
        // application, needs FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Adds fromFlag, keyWord and topCount from the comment bean to the four basic fields, so
     * comment and publish screens get them.
     */
    private static Content toContent(CommentBean bean) {
        Content content = toContent(bean.getId(), bean.getContentId(), bean.getContentType(), bean.getTitle());
        content.setFromFlag(bean.getFromFlag());
        content.setKeyWord(bean.getKeyWord());
        content.setTopCount(bean.getTopCount());
        return content;
    }

    /**
     * Builds a bare Content with only these four fields set; every other field keeps Content's
     * defaults.
     */
    private static Content toContent(int id, int contentId, int contentType, String title) {
        Content content = new Content();
        content.setId(id);
        content.setContentId(contentId);
        content.setContentType(contentType);
        content.setTitle(title);
        return content;
    }
}
