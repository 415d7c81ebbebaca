/*
 * Plays back a finished anchor live session and shows its comment history. On start it reads the
 * live id from the launching intent, configures the video player, then loads the session info in
 * the background. A successful response becomes a VodVideoModel (replay URL plus thumbnail) that
 * is handed to the player and started. The comment button opens a bottom-sheet dialog whose paged
 * list shares page, mList, mRefreshLayout, commentListAdapter and tvCommentCount with requestData.
 * requestData does nothing until that dialog has set those views up. The share button builds a
 * share dialog once and shows it only after the session info has arrived, and the player follows
 * the activity lifecycle through GSYVideoManager.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.adapter.CommentListAdapter;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回放详情
 */
public class AnchorReviewActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Paging cursor shared by the first load, pull-to-refresh, load-more and retry; it is reset to
     * the first page every time the comment dialog is opened.
     */
    private Page page = new Page();
    private VodVideoPlayer vodVideoPlayer;
    private ImageView cnlCommentNum, ivClose,ivShare;
    /**
     * Read once from the intent extra, falling back to 0 when the extra is absent, and sent as
     * anchorLiveId by both the info request and the comment request.
     */
    private int anchorliveId;
    /**
     * Null until the comment dialog is first shown; requestData returns early while this or
     * commentListAdapter is still null.
     */
    private SmartRefreshView mRefreshLayout;
    private CommentListAdapter commentListAdapter;
    /**
     * One list instance that is passed to every adapter the comment dialog creates, so it outlives
     * each individual dialog.
     */
    private List<CommentBean> mList = new ArrayList<>();
    /**
     * Assigned only after a successful info response; the share dialog and the share-success
     * analytics call read it.
     */
    private LiveInformBean liveInformBean;
    /**
     * Built on the first share click and reused for later clicks and for forwarding activity
     * results.
     */
    private DialogShare dialogShare;
    /**
     * 评论数量
     */
    private TextView tvCommentCount;

    /**
     * The extra key written here must match the key read in initEventAndData, or the id silently
     * becomes 0.
     */
    public static void newInstance(Context context, int liveid) {
        Intent intent = new Intent(context, AnchorReviewActivity.class);
        intent.putExtra("ANCHORLIVE_ID", liveid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_anchor_review;
    }

    @Override
    protected void initEventAndData() {
        vodVideoPlayer = findViewById(R.id.vp_player);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        cnlCommentNum.setOnClickListener(this);
        ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);
        anchorliveId = getIntent().getIntExtra("ANCHORLIVE_ID", 0);
        // The player options are applied here, before getLiveInform's response can reach
        // setTvModel and call setUp.
        initVodPlayer();
        getLiveInform(anchorliveId);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    /**
     * Returns quietly if the player view or the model is missing; otherwise it installs a fresh
     * center-cropped thumbnail, then calls setUp, then startPlayLogic, so playback begins with the
     * new source.
     */
    private void setTvModel(VodVideoModel vodVideoModel) {
        if (vodVideoPlayer == null || vodVideoModel == null) {
            return;
        }
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, vodVideoModel.getThumb());
        vodVideoPlayer.setThumbImageView(imageView);
        vodVideoPlayer.setUp(vodVideoModel);
        vodVideoPlayer.startPlayLogic();
    }

    private void initVodPlayer() {
        // Sizes full-screen to the video, enables touch gestures and turns off the full-screen
        // animation; the callback's onPrepared only defers to the default behaviour.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                .setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                    }
                })
                .build(vodVideoPlayer);

        // Tapping the player's center start control restarts playback through the same
        // startPlayLogic path used after loading.
        vodVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vodVideoPlayer.startPlayLogic();
            }
        });
        // Both controls are hidden; the back button still routes to onBackPressed so any
        // full-window state is left before the activity closes.
        vodVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        vodVideoPlayer.getBackButton().setVisibility(View.GONE);
        vodVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it consumed the press by leaving full-window
        // playback; the activity then stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player instances when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Shows a blocking loading dialog; onError and onComplete both dismiss it, so each path that
     * ends the stream closes it.
     */
    private void getLiveInform(int liveid) {
        showDialog("加载中...");
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    // The request map is built inside create, so it runs only on subscription;
                    // memberId is added only when a user instance exists, and type is fixed at 0.
                    User user = User.getInstance();
                    Map<String, Object> mMap = new HashMap<>();
                    mMap.put("anchorLiveId", anchorliveId);
                    mMap.put("type", 0);
                    if (user!=null){
                        mMap.put("memberId", user.getUserId());
                    }
                    emitter.onNext(mMap);
                    emitter.onComplete();
                })
                        .flatMap((Function<Object,
                                Observable<String>>) liveid1 ->
                                BaseModel.instance().getAnchorLiveInfoById((Map<String, Object>) liveid1))
                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String data) {
                                super.onNext(data);
                                // The envelope is checked before the payload is parsed; on failure
                                // the server message is toasted and the player is left without a
                                // source.
                                Result result = AnchorPaser.getResult(data);
                                if (result.isSuccess()) {
                                    String dataString = AnchorPaser.getDataString(data);
                                    liveInformBean = GsonTool.fromJson(dataString, LiveInformBean.class);
                                    if (liveInformBean != null) {
                                        String anchorliveName = liveInformBean.getAnchorliveName();
                                        String imageUrl = liveInformBean.getImageUrl();
                                        String replayUrl = liveInformBean.getReplayUrl();
                                        // The live name becomes the title, replayUrl the play
                                        // address and imageUrl the thumbnail.
                                        VodVideoModel vodVideoModel = new VodVideoModel(anchorliveName,
                                                replayUrl, imageUrl, true);
                                        setTvModel(vodVideoModel);
                                    }
                                } else {
                                    ToastUtils.showToast(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                dismissDialog();
                            }

                            @Override
                            public void onComplete() {
                                dismissDialog();
                            }
                        })
        );
    }

    @Override
    public void onClick(View v) {
        // Close finishes the activity, the comment button opens the list dialog and the share
        // button opens sharing.
        if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.cnl_comment_num) {
            //回放评论列表
            JDialog.Companion.init(getSupportFragmentManager())
                    .setLayoutRes(R.layout.tjanchorshow_activity_pull_review)
                    .setGravity(Gravity.BOTTOM)
                    .setHeightScale(0.5f)
                    .setWidthScale(1.0f)
                    .setAnimStyle(R.style.tjanchorshow_bottom_dialog)
                    .setViewHandlerListener_2(new ViewHandlerListener() {
                        @Override
                        public void convertView(ViewHolder view, BaseDialog<?> dialog) {
                            //刷新评论列表
                            mRefreshLayout = view.getView(R.id.smart_refresh_layout);
                            //评论总数
                            tvCommentCount = view.getView(R.id.tv_comment_count);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                                    LinearLayoutManager.VERTICAL, false);
                            mRefreshLayout.setLayoutManager(layoutManager);
                            commentListAdapter = new CommentListAdapter(mList);
                            mRefreshLayout.setAdapter(commentListAdapter);
                            // Pull-to-refresh resets to the first page and load-more advances by
                            // one page; both reuse requestData.
                            mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
                                @Override
                                public void onRefresh(RefreshLayout refreshLayout) {
                                    page.setFirstPage();
                                    requestData();
                                }

                                @Override
                                public void onLoadMore(RefreshLayout refreshLayout) {
                                    page.nextPage();
                                    requestData();
                                }

                            });
                            // Retry re-requests the current page without resetting it, after
                            // switching the view back to its loading state.
                            mRefreshLayout.setOnReTryListener(() -> {
                                mRefreshLayout.showLoading();
                                requestData();
                            });
                            // Opening the dialog always starts from the first page.
                            page.setFirstPage();
                            mRefreshLayout.showLoading();
                            requestData();
                        }
                    }).show();
        }else if (v.getId() == R.id.iv_share) {//分享
            initShare();
        }
    }

    private void requestData() {
        if (mRefreshLayout == null) {
            return;
        }
        if (commentListAdapter == null) {
            return;
        }
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    // Sends the live id, the current page number and size, and a fixed node code
                    // string.
                    HashMap<String, Object> mMap = new HashMap<>();
                    mMap.put("anchorLiveId", anchorliveId);
                    mMap.put("pageNo", page.getPageNo());
                    mMap.put("pageSize", page.getPageSize());
                    mMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(mMap);
                    emitter.onComplete();
                })
                        .flatMap((Function<Object,
                                Observable<String>>) o ->
                                BaseModel.instance().getTextBarrageLogList((Map<String, Object>) o))
                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String data) {
                                super.onNext(data);
                                // The parsed page and the cursor go to SmartRefreshHelp together
                                // with mList, which also receives the merged rows.
                                List<CommentBean> textBarrageLogList = AnchorPaser.getTextBarrageLogList(data);
                                SmartRefreshHelp.showListData(mRefreshLayout, page,
                                        commentListAdapter, textBarrageLogList, mList);
                                if (tvCommentCount != null) {
                                    // Concatenating with an empty string makes the total a String,
                                    // so setText takes the text overload rather than a resource-id
                                    // lookup.
                                    tvCommentCount.setText(AnchorPaser.getTextBarrageTotal(data) + "");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                t.printStackTrace();
                                // A failed request switches the list to its network-error view,
                                // whose retry action is wired in the dialog setup.
                                mRefreshLayout.showNetError();
                            }

                            @Override
                            public void onComplete() {
                                // Runs after a successful page to close the refresh or load-more
                                // state using the current rows.
                                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
                            }
                        })
        );
    }

    /**
     * Offers four share targets; each callback only shows a toast, and a successful share also
     * records an analytics event keyed by a live-room content id built from anchorLiveId.
     */
    private  void initShare(){
        if (dialogShare == null) {
            List<ShareEnum> lsShare = new ArrayList<>();
            lsShare.add(ShareEnum.QQ);
            lsShare.add(ShareEnum.WECHAT);
            lsShare.add(ShareEnum.WECHAT_CIRCLE);
            lsShare.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, lsShare, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(mContext, "分享成功");
                    SensorsUtilDataAPP.addAppShareLib(
                            SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveInformBean.getAnchorLiveId(), 0)
                            , liveInformBean.getAnchorliveName(), "",liveInformBean.getShareUrl(), share_media
                    );
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        // Until the info request has succeeded, a share click only builds the dialog and shows
        // nothing.
        if (liveInformBean != null) {
            // The live name is passed as both title and description, with the head picture as the
            // image and the share URL as the link.
            dialogShare.showDialog(liveInformBean.getAnchorliveName(), liveInformBean.getAnchorliveName(),
                    liveInformBean.getHeadPictureUrl(), liveInformBean.getShareUrl());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to the share dialog only once it exists, so the share flow
        // can receive results from another app.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
