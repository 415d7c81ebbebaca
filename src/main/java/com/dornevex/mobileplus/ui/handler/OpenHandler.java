/*
 * Routes content items, columns, ads, ids and URLs to the screen or dialog that shows them, mostly
 * by filling an Intent with extras and starting it from the caller's Context. openContent is the
 * central dispatcher: it stops video playback, records a read event, then picks a target by the
 * content's type and sub-fields such as video type, special type, link flag or live type. A few
 * targets first fetch details over RxJava and open their screen from the subscriber's onNext, so
 * the screen appears only after the response arrives and nothing opens on error. Actions that need
 * an account pass through openUserVoteZan, which redirects to login or to phone binding instead.
 * The only shared mutable state is lastType, written at the end of each routed openContent call.
 */
package com.dornevex.mobileplus.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.cling.screen.ui.VideoScreenActivity;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Ad;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Shareable;
import com.dornevex.mobileplus.cisapi.CisApi;
import com.dornevex.mobileplus.event.MainTabEvent;
import com.dornevex.mobileplus.listener.CallBack;
import com.dornevex.mobileplus.modules.SpecialHomeActivity;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.styletype.FromFlag;
import com.dornevex.mobileplus.ui.answer.AnswerDetialActivity;
import com.dornevex.mobileplus.ui.answer.ProfessorDetialActivity;
import com.dornevex.mobileplus.ui.audio.AudioDetailVerticalActivity;
import com.tj.baoliao.activity.BaoliaoDetailActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.BaoliaoHomeActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoliaoContent;
import com.dornevex.mobileplus.ui.bianmin.activity.BianMinMainActivity;
import com.dornevex.mobileplus.ui.bus.BusMainActivity;
import com.dornevex.mobileplus.ui.comment.CommentActivity;
import com.dornevex.mobileplus.ui.comment.CommentEditTextActivity;
import com.dornevex.mobileplus.ui.comment.CommentPublishDialog;
import com.dornevex.mobileplus.ui.comment.HtmlCommentReplyActivity;
import com.dornevex.mobileplus.ui.composite.MultipleColumnListActivity;
import com.dornevex.mobileplus.ui.composite.MultipleContentListActivity;
import com.dornevex.mobileplus.ui.dialog.BindPhoneDialog;
import com.dornevex.mobileplus.ui.gallery.activity.GalleryDetailActivity;
import com.dornevex.mobileplus.ui.gallery.activity.ImagesActivity;
import com.dornevex.mobileplus.ui.integral.activity.IntegralMainActivity;
import com.dornevex.mobileplus.ui.liveroom.LiveAudioRoomTemplateActivity;
import com.dornevex.mobileplus.ui.liveroom.NewLiveRoomSceneActivity;
import com.dornevex.mobileplus.ui.news.NewsDetailTemplateActivity;
import com.dornevex.mobileplus.ui.payment.activity.PaymentMainActivity;
import com.dornevex.mobileplus.ui.player.VideoAutoPlayActivity;
import com.dornevex.mobileplus.ui.player.VideoPlayerActivity;
import com.dornevex.mobileplus.ui.politics.activity.PoliticsDetailsActivity;
import com.dornevex.mobileplus.ui.practice.PracticeNewsDetailActivity;
import com.dornevex.mobileplus.ui.search.activity.SearchMediaMoreActivity;
import com.dornevex.mobileplus.ui.search.activity.SearchResultActivity;
import com.dornevex.mobileplus.ui.setting.TextSizeSetupDialog;
import com.dornevex.mobileplus.ui.shake.ShakeActivity;
import com.dornevex.mobileplus.ui.shake.ShakeListActivity;
import com.dornevex.mobileplus.ui.shake.WebShakeActivity;
import com.dornevex.mobileplus.ui.share.ShareDialogFragment;
import com.dornevex.mobileplus.ui.shiting.ShiTingDetailActivity;
import com.dornevex.mobileplus.ui.shortVideo.ShortVideoDetailActivity;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.ui.special.SpecialActivity;
import com.dornevex.mobileplus.ui.special.SpecialColumnDetailsActivity;
import com.dornevex.mobileplus.ui.special.SpecialFlyCardActivity;
import com.dornevex.mobileplus.ui.special.SpecialTabActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.dornevex.mobileplus.ui.survey.SurveyDetailActivity;
import com.dornevex.mobileplus.ui.survey.SurveyListActivity;
import com.dornevex.mobileplus.ui.television.activity.TVDetailActivity;
import com.dornevex.mobileplus.ui.user.MyLotteryRecordActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.dornevex.mobileplus.ui.video.activity.VideoTransActivity;
import com.dornevex.mobileplus.ui.vote.VoteDetailActivity;
import com.dornevex.mobileplus.ui.vote.VoteListActivity;
import com.dornevex.mobileplus.ui.weather.activity.WeatherActivity;
import com.dornevex.mobileplus.ui.web.WebActivity;
import com.dornevex.mobileplus.ui.web.WebBoxActivity;
import com.dornevex.mobileplus.ui.web.WebLinkActivity;
import com.dornevex.mobileplus.ui.web.WebViewActivity;
import com.dornevex.mobileplus.ui.weibo.SinaWeiboActivity;
import com.dornevex.mobileplus.ui.yuedu.activity.YueDuMainActivity;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

/**
 * Stateless helper with only static members apart from lastType; every method takes the Context to
 * start from, and most add FLAG_ACTIVITY_NEW_TASK so they also work from a non-Activity context.
 */
public class OpenHandler {
    /**
     * Log tag used by openWebBox and the openWeb family.
     */
    public static final String TAG = OpenHandler.class.getSimpleName();
    /**
     * A container of its own for each request, score call and dialog started from this class, so
     * each is held only while it runs and not for as long as the class.
     */
    private static CompositeDisposable disposable() {
        return new CompositeDisposable();
    }

    /**
     * Type of the content most recently routed by openContent, starting as NEWS. It is written
     * after dispatch, so early returns on a null context, content or type leave it unchanged. It
     * is also written for unsupported types and for types whose screen opens only later, after a
     * network response.
     */
    public static Content.Type lastType = Content.Type.NEWS;

    /**
     * Main entry for opening any Content. It validates its inputs, reports a read event, then
     * branches on getType() and, inside some types, on extra fields to choose a detail screen, a
     * web link, a network lookup or a toast for unsupported types.
     */
    public static void openContent(Context context, Content content) {

        // Runs before the null checks, so even a call that returns early stops any video held by
        // the player's ad manager.
        GSYVideoADManager.releaseAllVideos();
        if (context == null) {
            return;
        }
        if (content == null) {
            return;
        }

        // A content without a type cannot be routed, and the final toast branch calls
        // getType().label(), which needs a non-null type.
        if (content.getType() == null) {
            return;
        }

        // The read event is built and sent before routing, so it is recorded for every typed
        // content, including types that end in the unsupported toast.
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        // The article id passed to analytics is derived from the content type, the real id and the
        // yiwen id together, not from getId().
        sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(content.getContentType()), content.getRealId(), content.getYiwen_id()));
        sensorsDataBean.setTitle(content.getTitle());
        sensorsDataBean.setColumnName(content.getSortName());
        sensorsDataBean.setLink(content.getShareUrl());
        // For explicit links with a non-empty link URL, the analytics link is the target URL
        // instead of the share URL.
        if (content.getType() == Content.Type.EXPLICIKLINK && !TextUtils.isEmpty(content.getLinkUrl()))
            sensorsDataBean.setLink(content.getLinkUrl());
        // Sent before any screen opens; if the event call throws, no screen opens.
        SensorsDataAPP.readCountEventAPP(sensorsDataBean);
        if (content.getType() == Content.Type.NEWS) {
            openNewsDetailActivity(context, content);
        } else if (content.getType() == Content.Type.GALLERY) {
            openGalleryActivity(context, content);
        } else if (content.getType() == Content.Type.VIDEO) {
            // Video type 1 goes through a network lookup and the short-video pager; every other
            // value opens the regular video detail screen directly.
            if (content.getVideo_type() == 1) {
                //短视频列表
                disposable().add(Observable.<Map<String, Object>>create(emitter -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("contentId", content.getContentId());
                    map.put("fromFlag", content.getFromFlag());
                    //专栏内容，加强id
                    if (FromFlag.SPECIAL == content.getFromFlag() && content.getRealId() != 0) {
                        map.put("cId", content.getRealId());
                    }
                    // memberId is left out when there is no user instance, so anonymous requests
                    // still go through.
                    User user = User.getInstance();
                    if (user != null) {
                        map.put("memberId", user.getUserId());
                    }
                    // The device id is always sent, whether or not a user is present.
                    map.put("deviceId", DeviceUtils.getAndroidID());
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map ->
                        BaseModel.instance().getVideoContentById(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {

                            @Override
                            public void onNext(String jsonObject) {
                                // Parses the response into one short-video item; a null result
                                // means the response did not yield a usable item.
                                ShortVideoBean shortVideoBean = JsonParser.getShortVideoDetail(jsonObject, content.getColumnName());
                                // Fields from the list item that opened this video are copied onto
                                // the parsed bean, so the detail screen gets the list's column
                                // name, keywords, original flag and share URL.
                                if(shortVideoBean != null) {
                                    shortVideoBean.setYiwen_id(content.getYiwen_id());
                                    shortVideoBean.setColumnName(content.getColumnName());
                                    shortVideoBean.setContent_type(content.getContent_type());
                                    shortVideoBean.setIs_original(content.getIsOriginal());
                                    shortVideoBean.setKeyword(content.getKeyWord());
                                    shortVideoBean.setShareUlr(content.getShareUrl());
                                }

                                // When parsing fails the method stops silently: no toast and no
                                // screen.
                                if (shortVideoBean == null) {
                                    return;
                                }
                                // The pager receives a one-element list, so the user sees only
                                // this video and cannot swipe to neighbours.
                                ArrayList<ShortVideoBean> shortVideoList = new ArrayList<>();
                                shortVideoList.add(shortVideoBean);
                                // The ad-score flag of the original content is passed through so a
                                // video reached from an ad keeps that relation.
                                ShortVideoDetailActivity.launchShortVideoDetailActivity(context, shortVideoList,0,0,content.isAdScore());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors go to the base subscriber only; nothing opens and
                                // lastType has already been set to VIDEO.
                                super.onError(e);

                            }
                        }));
            } else {
                // Non-short videos open immediately, with no network lookup in this class.
                openVideoDetailActivity(context, content, -1);
            }
        } else if (content.getType() == Content.Type.SPECIAL) {//添加专栏
            // Special type 2 opens the column-details screen and types 4 or 5 open the audio
            // listening screen; any other value, including 0, opens the special home chosen by
            // openSpecialActivity.
            if (content.getSpecialType() == 2) {//专栏新闻详情
                opeSpecialColumnDetailsActivity(context, content.getId(), content.getTitle(), content.getColumnName());
            } else if (content.getSpecialType() == 4 || content.getSpecialType() == 5) {//fm听点
                ShiTingDetailActivity.newInstance(context, content);
            } else {//专栏
                openSpecialActivity(context, content);
            }
        } else if (content.getType() == Content.Type.VOTE) {//投票
            //跳转进入活动类型
            int whetherToLink = content.getWhetherToLink();
            // whetherToLink 0 opens the in-app vote, 1 opens the external link through the
            // activity provider, and any other value does nothing, without a toast.
            if (whetherToLink == 0) {
                openVoteDetailActivity(context, content.getId(), content.getCountID());
            } else if (whetherToLink == 1) {
                TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, content.getExternalLinkURL(), content.getImgUrl(), content.getTitle(), content.getDescription());
            }
        } else if (content.getType() == Content.Type.AD) {//广告
            // Ad ids of 0 are ignored inside openAd; others trigger a network lookup before
            // anything opens.
            openAd(context, content.getId());
        } else if (content.getType() == Content.Type.SURVEY) {//调查
            // Same link rule as votes: 0 opens the in-app survey, 1 the external link, any other
            // value nothing.
            int whetherToLink = content.getWhetherToLink();
            if (whetherToLink == 0) {
                openSurveyDetailActivity(context, content);
            } else if (whetherToLink == 1) {
                TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, content.getExternalLinkURL(), content.getImgUrl(), content.getTitle(), content.getDescription());
            }
        } else if (content.getType() == Content.Type.AUDIO) {
            openAudioDetailActivity(context, content, -1);
        } else if (content.getType() == Content.Type.EXPLICIKLINK) {
            // A score action for viewing the link is recorded before the web screen opens, using
            // the content's type, id and title.
            if (content != null)
                BaseApi.addUnifiedScore(disposable(), "xsgg", content.getContentType(), content.getContentId(), content.getTitle(), "欣赏广告");
            openWebLink(context, content, content.isSpecialContent());
        } else if (content.getType() == Content.Type.LIVEROOM) {
            // Live type 1 is an audio room; every other value, including 0, opens the video live
            // room.
            if (content.getLiveType() == 1) {
                openLiveAudioRoomActivity(context, content, -1);
            } else {
                openLiveRoomActivity(context, content, -1);
            }
        } else if (content.getType() == Content.Type.ACTIVITY) {//活动
            //跳转进入活动类型
            int whetherToLink = content.getWhetherToLink();
            // Activities use whetherToLink the other way round from votes: 0 opens the native
            // activity detail by id and content id, 1 counts a click and opens the external link.
            if (whetherToLink == 0) {
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, content.getId(), content.getContentId());
            } else if (whetherToLink == 1) {
                openHuodongDetailActivity(context, content);
            }
        } else if (content.getType() == Content.Type.LOTTERY) {
            // Lottery content needs a logged-in user; otherwise the user is sent to login and the
            // lottery does not open.
            openByIdShakeActivity(context, content);
        } else if (Content.Type.BAO_LIAO == content.getType()) {//爆料
            int id = content.getId();
            // The baoliao id is the content id when getId() is 0, converted to a string and parsed
            // back to int. Example: id 0 and contentId 57 give "57", which opens detail 57.
            openBaoliaoNewDetailActivity(context, id == 0 ? "" + content.getContentId() : id + "");
        } else if (Content.Type.LIANG_HUI == content.getType()) {//两会实体类
            // Session content opens the special home only when the direct flag is 1; any other
            // value does nothing.
            if (content.getLongPicUrlDirectFlag() == 1) {//跳到两会
                Intent intent = new Intent(context, SpecialHomeActivity.class);
                context.startActivity(intent);
            }
        } else if (Content.Type.LIANG_HUI_LONG == content.getType()) {
            Intent intent = new Intent(context, SpecialHomeActivity.class);
            context.startActivity(intent);
        } else if (Content.Type.NEWHUODONG == content.getType()) {
            openPracticeActDetailActivity(context, content);
        } else {
            // Unsupported types show a toast with the type label and id, and lastType is still
            // updated below.
            ToastUtils.showToast("暂不支持打开[" + content.getType().label() + "]类型 id:" + content.getId());
        }
        lastType = content.getType();
    }

    /**
     * Opens the practice news detail, then counts the click with the content's type and id; a null
     * content does nothing.
     */
    private static void openPracticeActDetailActivity(Context context, Content content) {
        if (content != null) {
            PracticeNewsDetailActivity.launchPracticeNewsDetailActivity(context, content.getContentId(), content.getTitle());
            BaseApi.clickPlayCount(disposable(), "", "", "", content.getContentId(), content.getTitle(), content.getContentType(), "", "");
        }
    }

    /**
     * Push notifications skip openContent and its read event; the raw extras string goes to the
     * transfer screen, which decides what to open.
     */
    public static void openPushContent(Context context, Content content, String extras) {
        if (context == null) {
            return;
        }
        if (content == null) {
            return;
        }

        // The content and extras go unchanged to VideoTransActivity.
        OpenHandler.openVideoTrans(context, content, extras);
    }

    /**
     * News detail takes both the display id ("cid") and the real id ("countID"), plus the whole
     * Content for fields not passed separately.
     */
    private static void openNewsDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra("cid", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("EXTRA_YIWEN_ID", content.getYiwen_id());
        intent.putExtra("EXTRA_CONTENT", content);
        intent.putExtra("EXTRA_IS_AD_RELATION", content.isAdScore());
        // Unlike the video and gallery screens, "from_flag" here carries isSpecialContent(), not
        // getFromFlag().
        intent.putExtra("from_flag", content.isSpecialContent());
        // CLEAR_TOP together with NEW_TASK brings an existing news detail forward and closes any
        // activities above it in that task, instead of stacking another copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the details of one special column and counts a click for the special id with content
     * type 7 before starting the screen.
     */
    public static void opeSpecialColumnDetailsActivity(Context context, int specialId, String specialName, String columnName) {
        Intent intent = new Intent(context, SpecialColumnDetailsActivity.class);
        intent.putExtra("ID", specialId);
        intent.putExtra("EXTRA_NAME", specialName);
        intent.putExtra("EXTRA_COLUMN_NAME", columnName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApi.clickPlayCount(disposable(), "", "", "", specialId, "", 7, "", "");
        context.startActivity(intent);
    }

    /**
     * Chooses the special-column screen from the index mode. Mode 1 uses SpecialActivity when
     * classfyStyleMode is 2 and SpecialTabActivity otherwise; mode 2 uses the fly-card screen; any
     * other mode falls back to SpecialTabActivity.
     */
    public static void openSpecialActivity(Context context, Content content) {
        int specialId = content.getId();
        int mode = content.getIndexMode();
        int type = content.getSpecialType();
        Intent intent;
        int classfyStyleMode = content.getClassfyStyleMode();
        // In mode 1 both targets receive the same extras; only the class depends on
        // classfyStyleMode.
        if (mode == 1) {//栏目模式
            if (classfyStyleMode == 2) {
                intent = new Intent(context, SpecialActivity.class);
                //专栏
            } else {
                intent = new Intent(context, SpecialTabActivity.class);
                //专栏
            }
            intent.putExtra("specialId", specialId);
            intent.putExtra("special_name",content.getTitle());
            intent.putExtra("specialType", type);
            intent.putExtra("EXTRA_CONTENT", content);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (mode == 2) {//飞版模式
            // The fly-card screen receives no "special_name" extra, unlike the other two targets.
            intent = new Intent(context, SpecialFlyCardActivity.class);
            intent.putExtra("specialId", specialId);
            intent.putExtra("specialType", type);
            intent.putExtra("EXTRA_CONTENT", content);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(context, SpecialTabActivity.class);
            intent.putExtra("specialId", specialId);
            intent.putExtra("special_name",content.getTitle());
            intent.putExtra("specialType", type);
            intent.putExtra("EXTRA_CONTENT", content);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        /**
         * 统计头条欣赏量
         */
        BaseApi.clickPlayCount(disposable(), content.getChannelId(), content.getChannelName(), content.getContentCreationTime(), content.getRealId(), content.getTitle(), 7, content.getEditor(), content.getEditorId());
        // The click above is counted with the real id, not the special id, and is sent before the
        // screen starts.
        context.startActivity(intent);
    }

    /**
     * Hands the Content and a raw extras string to the video transfer screen, which does the rest.
     */
    public static void openVideoTrans(Context context, Content content, String extras) {
        Intent intent = new Intent(context, VideoTransActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content", content);
        intent.putExtra("extras", extras);
        context.startActivity(intent);
    }

    /**
     * Video detail receives the display id, the real id as "countID", the yiwen id, the ad
     * relation flag and the content's from flag.
     */
    public static void openVideoDetailActivity(Context context, Content content, int from) {
        Intent intent = new Intent(context, NewsVideoDetailUpDownActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("EXTRA_YIWEN_ID", content.getYiwen_id());
        intent.putExtra("EXTRA_CONTENT", content);
        intent.putExtra("EXTRA_IS_AD_RELATION", content.isAdScore());
        intent.putExtra("from_flag", content.getFromFlag());
        context.startActivity(intent);
    }

    /**
     * Audio detail takes getCountID() as its count id, where news, video and gallery use
     * getRealId(), and stores the from flag under "is_special_content" instead of "from_flag".
     */
    public static void openAudioDetailActivity(Context context, Content content, int from) {
        Intent intent = new Intent(context, AudioDetailVerticalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", content.getId());
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("EXTRA_YIWEN_ID", content.getYiwen_id());
        intent.putExtra("EXTRA_COLUMN_NAME", content.getColumnName());
        intent.putExtra("EXTRA_IS_AD_RELATION", content.isAdScore());
        intent.putExtra("is_special_content", content.getFromFlag());
        intent.putExtra("EXTRA_CONTENT",content);
        context.startActivity(intent);
    }

    /**
     * Opens a TV channel's detail with both the channel id and the whole Channel object.
     */
    public static void openLiveDetailActivity(Context context, Channel channel) {
        Intent intent = new Intent(context, TVDetailActivity.class);
        intent.putExtra("channel_id", channel.getChannel_id());
        intent.putExtra("channel", channel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Delegates with an empty score code, which the four-argument version leaves out of the
     * Intent.
     */
    public static void openLiveRoomActivity(Context context, Content content, int from) {
        openLiveRoomActivity(context, content, from, "");
    }

    /**
     * Live room entry. The score code is added only when non-empty, the caller's from value
     * travels as "theme_style", and the status lets the room screen know the live state up front.
     */
    public static void openLiveRoomActivity(Context context, Content content, int from, String mScoreCode) {
        Intent intent = new Intent(context, NewLiveRoomSceneActivity.class);
        if (!TextUtils.isEmpty(mScoreCode))
            intent.putExtra("scoreCode", mScoreCode);
        int roomId = content.getId();
        // Falls back to the content id when getId() is 0. Example: id 0 and contentId 88 give
        // roomId 88; id 12 gives 12 whatever the content id.
        intent.putExtra("roomId", roomId == 0 ? content.getContentId() : roomId);
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("EXTRA_IS_AD_RELATION", content.isAdScore());
        intent.putExtra("EXTRA_COLUMN_NAME", content.getColumnName());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("theme_style", from);
        intent.putExtra("status", content.getStatus());
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Audio-only live room with the same extras and room id fallback as the video room, but never
     * a score code.
     */
    public static void openLiveAudioRoomActivity(Context context, Content content, int from) {
        Intent intent = new Intent(context, LiveAudioRoomTemplateActivity.class);
        int roomId = content.getId();
        intent.putExtra("roomId", roomId == 0 ? content.getContentId() : roomId);
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("EXTRA_IS_AD_RELATION", content.isAdScore());
        intent.putExtra("EXTRA_COLUMN_NAME", content.getColumnName());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("theme_style", from);
        intent.putExtra("status", content.getStatus());
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Gallery detail puts the display id under "contentId" and the real id under "countID".
     */
    private static void openGalleryActivity(Context context, Content content) {
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra("contentId", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("EXTRA_YIWEN_ID", content.getYiwen_id());
        intent.putExtra("EXTRA_CONTENT", content);
        intent.putExtra("EXTRA_IS_AD_RELATION", content.isAdScore());
        intent.putExtra("from_flag", content.getFromFlag());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a discovery-tab item by numeric type. itemType must not be null, because comparing it
     * with 0 unboxes it. Types 0 and any value without a case do nothing.
     */
    public static void openFindItemActivity(Context context, Integer itemType) {
        if (itemType == 0) {
            return;
        }
        Intent intent = null;
        switch (itemType) {
            // Type 3 opens the shake list, 2 the user's activity list, 5 and 6 a "coming soon"
            // toast, 4 the points screen, 8 the vote list and 9 the survey list.
            case 3:
                intent = new Intent(context, ShakeListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 2:
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case 6:
            case 5:
                ToastUtils.showToast("敬请期待");
                break;
            case 4:
                intent = new Intent(context, IntegralMainActivity.class);
                context.startActivity(intent);
                break;
            case 8:
                intent = new Intent(context, VoteListActivity.class);
                context.startActivity(intent);
                break;
            case 9:
                intent = new Intent(context, SurveyListActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Opens the image viewer; an empty or null list does nothing, and a start position past the
     * end is reset to 0.
     */
    public static void openImagesActivity(Context context, ArrayList<String> picurls, int currentPosition) {
        if (picurls == null || picurls.size() == 0) {
            return;
        }
        // Example: three URLs with position 5 start at image 0, while position 2 is kept.
        if (currentPosition >= picurls.size()) {
            currentPosition = 0;
        }
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("img_urls_array", picurls);
        intent.putExtra("current_img_position", currentPosition);
        context.startActivity(intent);
    }

    /**
     * Context is checked for null but is not used to start the activity; the utility class starts
     * it itself.
     */
    public static void openMyShakeActivity(Context context) {
        if (context != null) {
            ActivityUtils.startActivity(new Intent(context, MyLotteryRecordActivity.class));
        }
    }

    /**
     * Loads one lottery by id, then opens either the native shake screen or the web shake screen
     * depending on its form.
     */
    public static void openByIdShakeActivity(final Context context, Content content) {
        if (content == null) {
            return;
        }
        // Logged-out users get a toast and the login screen, with request code 10021 when called
        // from an Activity.
        if (User.isAlreadyLogined()) {
            disposable().add(Observable.<Map<String, Object>>create(emitter -> {
                User u = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                // The lookup key is the real id; cId is added only when getCountId() is non-zero,
                // and memberId only when a user instance exists.
                map.put("id", content.getRealId());
                if (content.getCountId() != 0)
                    map.put("cId", content.getCountId());
                if (u != null) {
                    map.put("memberId", u.getUserId());
                }
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map ->
                    BaseModel.instance().findOneDrawRaffleById(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String jsonObject) {
                            super.onNext(jsonObject);
                            // The parsed content shadows the method parameter, so everything below
                            // uses the server's lottery data, not the item that was tapped.
                            Content content = JsonParser.getDrawRaffleItem(jsonObject);


                            // Forms 0 and 1 open the native shake screen with title and details;
                            // any other form opens the web version, which also receives the form
                            // value.
                            int raffleform = content.getRaffleForm();
                            Intent intent = null;
                            if (raffleform == 1 || raffleform == 0) {
                                intent = new Intent(context, ShakeActivity.class);
                                intent.putExtra("id", content.getId());
                                intent.putExtra("title", content.getTitle());
                                intent.putExtra("countID", content.getCountID());
                                intent.putExtra("detail", content.getDetails());
                                intent.putExtra("lotteyr_type", content.getLottery_type());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                intent = new Intent(context, WebShakeActivity.class);
                                intent.putExtra("id", content.getId());
                                intent.putExtra("countID", content.getCountID());
                                intent.putExtra("raffleform", raffleform);
                                intent.putExtra("lotteyr_type", content.getLottery_type());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } else {
            ToastUtils.showToast("请先登录");
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 10021);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 打开评论列表
     */
    public static void openCommentActivity(Context context, Content content) {
        // Opens the comment list for a content; a null content does nothing.
        if (content == null) {
            return;
        }
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * 打开评论回复
     */
    public static void openHtmlCommentReplyActivity(Context context, Content content, String htmlUrl) {
        // The HTML reply URL travels under the "id" extra key.
        Intent intent = new Intent(context, HtmlCommentReplyActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("id", htmlUrl);
        context.startActivity(intent);
    }

    /**
     * 打开问答详情
     */
    public static void openAnswerDetialActivity(Context context, int anserId) {
        // Opens a Q&A detail by answer id.
        Intent intent = new Intent(context, AnswerDetialActivity.class);
        intent.putExtra("answerId", anserId);
        context.startActivity(intent);
    }

    /**
     * 打开爆料评论列表
     */
    public static void openBaoliaoCommentActivity(final Context context, int baoliao_id) {
        // Reuses the comment list screen; the isBaoliao flag and baoliao id replace the content
        // extra.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("isBaoliao", true);
        intent.putExtra("baoliao_id", baoliao_id);
        context.startActivity(intent);
    }

    /**
     * 打开评论发布
     */
    public static void openCommentPublish(Context context, Content content, boolean autoOpenEmojo) {
        // Commenting needs a logged-in user with a bound phone; otherwise openUserVoteZan has
        // already redirected and nothing opens here.
        if (!openUserVoteZan(context)) {
            return;
        }
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("emojo", autoOpenEmojo);
        context.startActivity(intent);
    }


    /**
     * 打开爆料详情
     */
    public static void openNewBaoliaoDetailActivity(Context context, int bid) {
        // Same login and phone gate as commenting, then opens the new baoliao detail by id.
        if (!openUserVoteZan(context)) {
            return;
        }
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra("BID", bid);
        context.startActivity(intent);
    }

    /**
     * 回复评论
     */
    public static void openCommentToReply(Context context, Content content, String parentId, boolean autoOpenEmojo) {
        // Reply mode: parentId names the comment being answered, which the plain publish overload
        // leaves out.
        if (!openUserVoteZan(context)) {
            return;
        }
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("parentId", parentId);
        intent.putExtra("emojo", autoOpenEmojo);
        context.startActivity(intent);
    }

    /**
     * 打开评论发布
     */
    public static void openCommentPublish(Context context, Content content, String parentId, int type, int guestSpeechId) {
        if (!openUserVoteZan(context)) {
            return;
        }
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", type);
        intent.putExtra("guestSpeechId", guestSpeechId);
        intent.putExtra("isAddComment", true);
        context.startActivity(intent);
    }

    /**
     * 打开爆料添加评论
     */
    public static void openBaoCommentPublish(Context context, int baoliao_id) {
        // Baoliao comments use a dialog instead of the editor screen, shown only after the login
        // and phone gate passes.
        if (!openUserVoteZan(context)) {
            return;
        }
        // The dialog's requests join a container of their own, so they are not tied to the
        // dialog's lifetime.
        CommentPublishDialog dialog = new CommentPublishDialog(context, disposable());
        // The baoliao id is set before setBaoliao(), which switches the dialog into baoliao mode.
        dialog.setBaoliao_id(baoliao_id);
        dialog.setBaoliao();
        dialog.show();
    }

    /**
     * 打开电视频道添加评论
     */
    public static void openTVCommentPublish(Context context, Channel channel) {
        if (!openUserVoteZan(context)) {
            return;
        }

        // Channel comments use the same dialog in channel mode, again after the login and phone
        // gate.
        CommentPublishDialog dialog = new CommentPublishDialog(context, disposable());
        dialog.setChannel(channel);
        dialog.setIsChanel(true);
        dialog.show();
    }

    /**
     * 打开抽奖
     */
    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener obtain) {
        // Shows the prize dialog with only a positive-click listener.
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickPositiveListener(obtain);
        dialog.show();
    }

    /**
     * 打开抽奖
     */
    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener obtain,
                                              ObtainRaffleDialog.OnClickCloseListener close) {
        // Same dialog with a close listener as well.
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickCloseListener(close);
        dialog.setOnClickPositiveListener(obtain);
        dialog.show();
    }

    /**
     * 打开抽奖
     */
    public static void openObtainRaffleDialogFromHuodongSignup(Context context, String message,
                                                               final DialogInterface.OnCancelListener cancelListener,
                                                               ObtainRaffleDialog.OnClickPositiveListener obtain,
                                                               ObtainRaffleDialog.OnClickCloseListener close) {
        // Sign-up version that also shows a message and reports cancel, for example a back press,
        // through the given listener.
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickPositiveListener(obtain);
        dialog.setOnClickCloseListener(close);
        dialog.setOnCancelListener(cancelListener);
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * 打开投票
     */
    public static void openVoteDetailActivity(Context context, int id, int countID) {
        // Opens a vote with its count id.
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("countID", countID);
        context.startActivity(intent);
    }

    /**
     * 打开投票
     */
    public static void openBindVoteDetailActivity(Context context, int id, int raffleID) {
        // Opens a vote bound to a raffle, passing the raffle id in place of the count id.
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("raffleId", raffleID);
        context.startActivity(intent);
    }

    /**
     * 打开投票
     */
    public static void openVoteDetailActivityFromHuodong(Context context, int id, int raffleID) {
        // Same as the raffle-bound vote, but with isFromHD set so the vote screen knows it came
        // from an activity.
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("raffleId", raffleID);
        intent.putExtra("isFromHD", true);
        context.startActivity(intent);
    }

    /**
     * 打开广告
     */
    private static void openAd(Context context, int id) {
        // An id of 0 means no ad, so nothing is loaded or opened.
        if (id == 0) {
            return;
        }
        loadData(id, context);
    }

    /**
     * Fetches one ad by id and acts on its type: a web link, an in-app content item, or rich text
     * in a web box. Nothing opens on an empty response, an empty resultContent or a request error.
     */
    public static void loadData(int id, final Context context) {
        disposable().add(Observable.<Map<String, Object>>create(emitter -> {
            User u = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            // memberId is sent only when a user instance exists.
            map.put("adId", id);
            if (u != null) {
                map.put("memberId", u.getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map ->
                BaseModel.instance().getPlAdInfo(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String jsonObject) {
                        super.onNext(jsonObject);

                        try {
                            User.getInstance();
                            // An empty body ends the handler with no message.
                            if (!TextUtils.isEmpty(jsonObject)) {
                                // resultContent is read from the filtered data, while the Ad is
                                // parsed from the full response.
                                JSONObject data = JsonParser.filterData(jsonObject);
                                Ad ad = JsonParser.getPlAdInfo(jsonObject);
                                if (!TextUtils.isEmpty(data.getString("resultContent"))) {
                                    // Link ads record a viewing score first; the web screen then
                                    // opens only when the ad's link is non-empty, so an empty link
                                    // still records the score.
                                    if (ad.getType() == Ad.Type.Link) {
                                        BaseApi.addUnifiedScore(disposable(), "xsgg", 0, 0, "", "欣赏广告");
                                        Intent intent = new Intent(context, WebActivity.class);
                                        String url = ad.getLink();
                                        if (!StringUtil.isEmpty(url)) {
                                            intent.setData(Uri.parse(url));
                                            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    } else if (ad.getType() == Ad.Type.INNER_LINK) {
                                        // Inner-link ads mark their content as ad-related before
                                        // going back through openContent, so the target screen
                                        // receives the ad relation flag, and that call also
                                        // records a read event and updates lastType.
                                        ad.getContent().setAdScore(true);
                                        OpenHandler.openContent(context, ad.getContent());
                                    } else {
                                        // Any other ad type counts a click with type 0, records a
                                        // viewing score and shows the ad's rich text in a web box.
                                        BaseApi.clickPlayCount(disposable(), "", "", "", ad.getId(), ad.getTitle(), 0, ad.getEditor(), ad.getEditorId());
                                        BaseApi.addUnifiedScore(disposable(), "xsgg", 0, 0, "", "欣赏广告");
                                        OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Login with request code 10021 when started from an Activity; other contexts start it without
     * expecting a result.
     */
    public static void openUserLoginActivity(Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10021);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * The given code is used both as an extra and as the request code; any exception while
     * starting is printed and swallowed.
     */
    public static void openUserLoginForResultActivity(Context context, int resultCode) {
        try {
            Intent intent = new Intent(context, UserLoginActivity.class);
            intent.putExtra("resultCode", resultCode);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, resultCode);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a title and HTML text in the web box screen; the full rich text is written to the log
     * before opening.
     */
    public static void openWebBox(Context context, String title, String richText) {
        LogUtil.i(TAG, "openWebBox title:" + title + " richText:" + richText);
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The URL is passed both as the "uri" extra and as the Intent data; an empty URL only shows a
     * toast.
     */
    public static void openVideoPlayer(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", url);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Opens an explicit link content in the web link screen. A non-zero isSpecialContent also adds
     * the count id, and the value itself goes to the screen as its from flag.
     */
    public static void openWebLink(Context context, Content content, int isSpecialContent) {
        if (content == null) {
            ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        Intent intent = new Intent(context, WebLinkActivity.class);
        if (isSpecialContent != 0) {
            intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
            intent.putExtra(WebLinkActivity.EXTRA_cId, content.getCountID());
        } else {
            intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
        }
        if (content != null) {
            intent.putExtra(WebLinkActivity.EXTRA_CONTENT_DATA, content);
        }
        // Column name and from flag are added for every non-null content, whichever branch set the
        // ids.
        intent.putExtra(WebLinkActivity.EXTRA_COLUMN_NAME, content.getColumnName());
        intent.putExtra(WebLinkActivity.EXTRA_fromFlag, isSpecialContent);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);


        context.startActivity(intent);
    }


    /**
     * Delegates with request code -1, which opens the page without waiting for a result.
     */
    public static void openWeb(final Activity activity, String url) {
        openWeb(activity, url, -1);
    }

    /**
     * Opens a URL in WebActivity from any Context with share settings; an empty URL only shows a
     * toast.
     */
    public static void openWebView(Context context, String url, int isLinkShare, String shareTitle, String shareContent) {
        if (TextUtils.isEmpty(url)) {
            com.tj.tjbase.utils.ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isLinkShare", isLinkShare);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Opens a URL in WebViewActivity with share settings. It returns false for a null Activity or
     * empty URL, and true once the screen is started, for a result when requestCode is 0 or more.
     */
    public static boolean openWebView(Activity activity, String url, int requestCode, int isLinkShare, String shareTitle, String shareContent) {
        LogUtil.i(TAG, "openWeb url:" + url);
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            com.tj.tjbase.utils.ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("isLinkShare", isLinkShare);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.setData(Uri.parse(url));
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * Same contract as the WebViewActivity overload, but opens WebActivity and sends no share
     * extras.
     */
    public static boolean openWeb(final Activity activity, String url, int requestCode) {
        LogUtil.i(TAG, "openWeb url:" + url);
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.setData(Uri.parse(url));
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * Privacy pages use WebViewActivity without share extras, with the same null, empty and
     * request-code rules as openWeb.
     */
    public static boolean openWebPrivacy(final Activity activity, String url, int requestCode) {
        LogUtil.i(TAG, "openWeb url:" + url);
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.setData(Uri.parse(url));
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * Shows the text size dialog as a bottom sheet spanning the screen width.
     */
    public static void openTextSizeSetupDialog(final Context context, TextSizeSetupDialog.onTextSizeSetupChangeListener
            textSizeSetupChangeListener) {
        TextSizeSetupDialog dialog = new TextSizeSetupDialog(context);
        dialog.setOnTextSizeSetupChangeListener(textSizeSetupChangeListener);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // Padding, width and height are applied after show(), once the dialog has created its
        // window content; the dialog window then has no side margins.
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * For Content, the summary is copied into the subtitle before sharing, so the share text uses
     * the summary; other Shareable types are passed unchanged.
     */
    public static void openShareDialog(Context context, Shareable shareable, int statistics) {
        if (shareable instanceof Content) {
            ((Content) shareable).setSubtitle(((Content) shareable).getSummary());
        }
        // The dialog gets a fresh disposable container and the statistics value, then is placed at
        // the bottom at full width like the text size dialog.
        ShareDialogFragment dialog = new ShareDialogFragment(disposable(), context, shareable, statistics);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Same bottom share sheet as openShareDialog, but the content keeps its own subtitle instead
     * of taking the summary.
     */
    public static void openAudioShareDialog(Context context, Shareable shareable, int
            statistics) {
        if (shareable instanceof Content) {
            ((Content) shareable).setSubtitle(((Content) shareable).getSubtitle());
        }
        ShareDialogFragment dialog = new ShareDialogFragment(disposable(), context, shareable, statistics);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Same bottom share sheet built with the three-argument constructor and no subtitle change.
     */
    public static void openShareActivity(Context context, Shareable shareable, int statistics) {
        ShareDialogFragment dialog = new ShareDialogFragment(disposable(), context, shareable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Counts a click with content type 1 and the real id, then opens the activity's external link
     * with its image, title and description for sharing.
     */
    public static void openHuodongDetailActivity(Context context, Content content) {
        BaseApi.clickPlayCount(disposable(), content.getChannelId(), content.getChannelName(), content.getContentCreationTime(), content.getRealId(), content.getTitle(), 1, content.getEditor(), content.getEditorId());
        String externalLinkURL = content.getExternalLinkURL();
        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, externalLinkURL, content.getImgUrl(), content.getTitle(), content.getDescription());
    }

    /**
     * Opens the baoliao detail from the separate baoliao module, keyed by "bao_liao_id".
     */
    public static void openBaoliaoDetailActivity(Context context, BaoliaoContent baoliaoContent) {
        Intent intent = new Intent(context, BaoliaoDetailActivity.class);
        intent.putExtra("bao_liao_id", baoliaoContent.getId());
        context.startActivity(intent);
    }

    /**
     * The id must be a decimal integer string, since Integer.valueOf throws on anything else;
     * openContent always passes the digits of an int.
     */
    public static void openBaoliaoNewDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra("BID", Integer.valueOf(id));
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * BaoliaoHomeActivity is created and shown as a dialog here; its window is set to full width
     * after show().
     */
    public static void openBaoliaoHomeDialog(Context context) {
        BaoliaoHomeActivity dialog = new BaoliaoHomeActivity(context);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * Surveys use the content id when getId() is 0, as live rooms do.
     */
    public static void openSurveyDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra("id", content.getId() == 0 ? content.getContentId() : content.getId());
        context.startActivity(intent);
    }

    /**
     * Opens a list of columns; a null column does nothing.
     */
    public static void openMultipleColumn(Context context, Column column) {
        if (column != null) {
            Intent intent = new Intent(context, MultipleColumnListActivity.class);
            intent.putExtra("column", column);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the content list of a column; a null column does nothing.
     */
    public static void openMultipleContent(Context context, Column column) {
        if (column != null) {
            Intent intent = new Intent(context, MultipleContentListActivity.class);
            intent.putExtra("column", column);
            context.startActivity(intent);
        }
    }

    /**
     * Routes a home-grid column by its numeric id. Ids 1, 2, 3, 4, 7, 19 and 22 post a
     * MainTabEvent so the main screen switches tab; the rest open a screen, fetch a URL or open a
     * fixed web address, and ids without a case do nothing.
     */
    public static void openHomeColumn(Context context, Column column) {
        Intent intent = null;
        switch (column.getId()) {
            case 1:
                EventBus.getDefault().post(new MainTabEvent(1));
                break;
            case 19:
                EventBus.getDefault().post(new MainTabEvent(19));
                break;
            case 2:
                EventBus.getDefault().post(new MainTabEvent(2));
                break;
            case 4:
                EventBus.getDefault().post(new MainTabEvent(4));
                break;
            case 22:
                EventBus.getDefault().post(new MainTabEvent(22));
                break;
            case 3:
                EventBus.getDefault().post(new MainTabEvent(3));
                break;
            case 6:
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case 8:
                context.startActivity(new Intent(context,YueDuMainActivity.class));

                break;
            case 9:
                context.startActivity(new Intent(context,PaymentMainActivity.class));
                break;
            case 5:
                context.startActivity(new Intent(context,NewBaoliaoMainListActivity.class));
                break;
            // Cases 10, 11 and 14 only build the Intent; it is started after the switch.
            case 10:
                intent = new Intent(context,WeatherActivity.class);
                // The weather screen receives a fixed city code.
                intent.putExtra("cityCode", "CHJS110400");
                break;
            case 11:
                intent = new Intent(context, SinaWeiboActivity.class);
                intent.putExtra("type", 4);
                break;
            // Cases 13, 18 and 20 ask the server for an external URL by number and open it only
            // when the response arrives.
            case 13:
                getWebUrl(context, 2);
                break;
            case 14:
                intent = new Intent(context, SinaWeiboActivity.class);
                intent.putExtra("type", 3);
                break;
            case 15:
                context.startActivity(new Intent(context,BianMinMainActivity.class));
                break;
            case 17:
                context.startActivity(new Intent(context,IntegralMainActivity.class));
                break;
            case 18:
                getWebUrl(context, 1);
                break;
            case 7:
                EventBus.getDefault().post(new MainTabEvent(7));
                break;
            case 20:
                getWebUrl(context, 3);
                break;
            // Cases 23 to 25 open fixed web addresses and cast the context to Activity, so these
            // ids need an Activity context.
            case 23:
                openWeb((Activity) context, "http://query.example/RES/jsp/res/androidQuery.do");
                break;
            case 24:
                openWeb((Activity) context, "https://php1.wanglibao.com/bbs");
                break;
            case 25:
                openWeb((Activity) context, "http://volunteer.example/mobile/");
                break;
            case 26:
                context.startActivity(new Intent(context, BusMainActivity.class));
                break;
        }
        // Only the cases that assigned intent reach this start; the others have already acted or
        // do nothing.
        if (intent != null)
            context.startActivity(intent);
    }

    /**
     * Opens login without a result callback when the user is not logged in, and does nothing
     * otherwise.
     */
    public static void openUserLoginIfNeed(Context context) {
        if (!User.getInstance().isLogined()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Looks up an external URL by id and opens it in WebActivity. The callback casts the context
     * to Activity, an empty "url" only shows a toast, and parse or cast errors are printed and
     * swallowed.
     */
    public static void getWebUrl(final Context context, int id) {
        CisApi.getOtherUrl(id, new CallBack<String>() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String url = jsonObject.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        openWeb((Activity) context, url);
                    } else {
                        ToastUtils.showToast("暂无外链地址");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Auto-play player that also receives the video size; like openVideoPlayer, an empty URL only
     * shows a toast.
     */
    public static void openAutoVideoPlayer(Context context, String title, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoAutoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", url);
        intent.putExtra("video_width", width);
        intent.putExtra("video_height", height);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Gate for account actions. It returns true only when the user is logged in and has a
     * non-empty phone number. Otherwise it starts login, or shows the phone binding dialog, and
     * returns false, so callers must stop.
     */
    public static boolean openUserVoteZan(Context context) {
        User user = User.getInstance();
        if (!user.isLogined()) {
            ToastUtils.showToast("请先登录");
            context.startActivity(new Intent(context, UserLoginActivity.class));
            return false;
        } else if (TextUtils.isEmpty(user.getPhone())) {
            //如果用户尚未绑定手机号
            new BindPhoneDialog(context).show();
            return false;
        }
        return true;
    }

    /**
     * 跳转到媒体详情页
     * @param context
     * @param id
     */
    public static void openMediaDetail(Context context, int id) {
        // Opens a media account's detail by id.
        Intent intent = new Intent(context, TjMediaDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到订阅号更多媒体界面
     * @param context
     * @param splibname
     */
    public static void openSearchSubMediaMoreActivity(Context context, String splibname) {
        // Opens the full media search results for the given name.
        Intent intent = new Intent(context, SearchMediaMoreActivity.class);
        intent.putExtra("name", splibname);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到分类下媒体列表界面
     * @param context
     * @param categoryName
     * @param categoryId
     */
    public static void openCategoryDownMediaListActivity(Context context, String categoryName, String categoryId) {
        // Opens a category's media list; unlike most screens here it does not add NEW_TASK.
        Intent intent = new Intent(context, CategoryDownMediaListActivity.class);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("category_Id", categoryId);
        context.startActivity(intent);
    }

    /**
     * 跳转通到专家主页
     * @param context
     * @param memberId
     */
    public static void openProfessorDetail(Context context, int memberId) {
        // The member id is passed under the "channelId" key.
        Intent intent = new Intent(context, ProfessorDetialActivity.class);
        intent.putExtra("channelId", memberId);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到政民热点
     * @param context
     * @param contentId
     */
    public static void openPoliticsDetailsActivity(Context context, int contentId) {

        // Opens a politics hotspot detail by content id.
        Intent intent = new Intent(context, PoliticsDetailsActivity.class);
        intent.putExtra("contentId", contentId);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 搜索
     * @param context
     * @param key
     */
    public static void openSearchResultActivity(Context context, String key) {
        // Opens search results for the keyword.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key_word", key);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 投屏
     * @param context
     */
    public static void openVideoScreenActivity(Context context) {
        // Opens the casting screen with no extras.
        Intent intent = new Intent(context, VideoScreenActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
