/*
 * Shows one special-topic page. It reads the special id and optional Content details from the
 * launching Intent. It then loads the special through an Rx chain and fills a tab pager with one
 * SpecialListFragment per column. A header above the pager becomes an image, an on-demand video
 * player or a live player, chosen by the poster's resource type. Whichever player instance is
 * current receives the lifecycle resume, pause and release calls. Picture-in-picture shows only
 * the player, and onStart/onStop send paired page-tracking events built from the Intent fields.
 */
package com.dornevex.mobileplus.ui.special;

import android.Manifest;
import android.app.PictureInPictureParams;
import android.os.Build;
import android.text.TextUtils;
import android.util.Rational;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.PosterInfoBean;
import com.dornevex.mobileplus.bean.Special;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.NewsListContainerActivity;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.SpeedUpOrRewindVodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodOperateListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Depends on the base activity calling initEventAndData once and injecting the annotated views and
 * click handlers before that call.
 */
public class SpecialTabActivity extends BaseActivityByDust {

    @ViewInject(R.id.layout_content)
    public ViewGroup layout_content;
    @ViewInject(R.id.app_special_top_bar)
    public ViewGroup app_special_top_bar;

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    private ColumnPagerAdapter columnPagerAdapter;

    private List<Column> columns;
    /**
     * Filled by instantiateItem and keyed by pager position, so each visible page index maps to
     * the fragment the adapter returned for it.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();
    /**
     * Stays 0 when the Intent has no "specialId" extra, and 0 is then sent as the request's
     * contentId.
     */
    private int specialId;
    private Special special;
    private String specialName;
    /**
     * shareUrl, columnName, keyWord and content_type are set only from an EXTRA_CONTENT extra;
     * otherwise they stay null and are passed as null to the tracking calls.
     */
    private String shareUrl;
    private String columnName;
    private String keyWord;
    private String content_type;
    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        specialId = getIntent().getIntExtra("specialId", 0);
        specialName = getIntent().getStringExtra("special_name");
        if (getIntent().hasExtra("EXTRA_CONTENT")) {
            // The extra is cast to Content with no null check, so a present key carrying a null
            // value would fail on the getters below.
            Content content = (Content) getIntent().getSerializableExtra("EXTRA_CONTENT");
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyWord();
            columnName = content.getColumnName();
            content_type = content.getContent_type();
        }
        // The adapter is attached before any data arrives, so getCount returns 0 and the pager and
        // tabs stay empty until onNext calls notifyDataSetChanged.
        columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Placeholder title, replaced with the special's own title once the response parses.
        title.setText("专题");
        // requestData only subscribes here and its result updates the header later.
        requestData();
        // Each init method clears rlVideoContainer before adding its player, so after these two
        // calls the container holds only the live player, while vodVideoPlayer still refers to a
        // detached player.
        initVodPlayer();
        initLivePlayer();
        initOnClick();

    }


    @Event(R.id.iv_share)
    private void shareClick(View view) {
        // Sharing needs the loaded special, so taps before the response arrives or after a failed
        // parse are ignored.
        if (special == null) {
            return;
        }
        OpenHandler.openShareDialog(this, special, 0);
    }
    @Event(R.id.back)
    private void onClickBack(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }

    }

    @ViewInject(R.id.ll_video_player)
    public RelativeLayout rlVideoContainer;

    @ViewInject(R.id.top_image)
    private ImageView imageView;
    public void requestData() {
        try {
            // Params are built inside create, so they are read when the chain is subscribed.
            // memberId is added only when a User instance exists, and pageSize is fixed at 5.
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("contentId", specialId);
                    params.put("pageSize", 5);
                    if (user != null) {
                        params.put("memberId", user.getUserId());
                    }
                    emitter.onNext(params);
                    emitter.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {

                @Override
                public ObservableSource<String> apply(@NonNull Map<String, Object> params) throws Exception {
                    // flatMap turns the single params map into the network call, whose raw string
                    // is parsed in onNext.
                    return BaseModel.instance().getSpecialContentById(params);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    // A null parse result leaves the title, tabs and header as they were, and it
                    // also leaves share disabled.
                    special = JsonParser.getSpecialContentById(s);
                    if (special != null) {
                        title.setText(special.getTitle());
                        columns = special.getColumns();
                        // With columns but only one of them, the pager still gets its page, but
                        // the tab strip keeps the visibility the layout gave it. The strip is made
                        // visible only for two or more columns.
                        if (columns != null && columns.size() > 0) {
                            if (columns.size() > 1) {
                                tabLayout.setVisibility(View.VISIBLE);
                            }
                            // Because getItemPosition returns POSITION_NONE, this rebuilds every
                            // page against the new columns list.
                            columnPagerAdapter.notifyDataSetChanged();
                        }
                        // The header is set up even when there are no columns.
                        addViewData();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Header-image taps act on posterInfoBean.getType(), which is separate from getResourceType()
     * used to pick the header kind. Type 1 opens the link URL and type 2 opens content built from
     * ResultContent ids, passing an empty Content when ResultContent is null. Type 3 opens the
     * news list for the channel, while type 0 and any other value do nothing. Taps before
     * addViewData runs are ignored.
     */
    private void initOnClick() {
        imageView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             if (posterInfoBean != null) {
                                                 int type = posterInfoBean.getType();
                                                 switch (type) {
                                                     case 0:
                                                         break;
                                                     case 1:
                                                         OpenHandler.openWeb(SpecialTabActivity.this,posterInfoBean.getLinkUrl());
                                                         break;
                                                     case 2:
                                                         Content content = new Content();
                                                         PosterInfoBean.ResultContent resultContent = posterInfoBean.getResultContent();
                                                         if (resultContent != null) {
                                                             content.setId(resultContent.getContentId());
                                                             content.setContentId(resultContent.getContentId());
                                                             content.setContentType(resultContent.getContentType());
                                                         }
                                                         OpenHandler.openContent(context, content);
                                                         break;
                                                     case 3:
                                                         NewsListContainerActivity.newInstance(getContext(), posterInfoBean.getChannelId(), posterInfoBean.getContentName());
                                                         break;
                                                 }
                                             }
                                         }
                                     }
        );
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Views are updated before the superclass is notified of the mode change.
        updateViewStateInPictureModel(isInPictureInPictureMode);
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * Entering PiP hides the page body and top bar so only the player fills the small window, then
     * resumes the current VOD player. Leaving restores both and pauses that player. The live
     * player is not touched here.
     */
    private void updateViewStateInPictureModel(boolean isInPictureModel) {
        if (isInPictureModel) {
            layout_content.setVisibility(View.GONE);
            app_special_top_bar.setVisibility(View.GONE);
            if (vodVideoPlayer != null) {
                vodVideoPlayer.enterPictureModel();
            }
            if (getCurVodPlay() != null) {
                getCurVodPlay().onVideoResume();
            }
        } else {
            layout_content.setVisibility(View.VISIBLE);
            app_special_top_bar.setVisibility(View.VISIBLE);
            if (vodVideoPlayer != null) {
                vodVideoPlayer.setIsInPictureModel(false);
            }
            if (getCurVodPlay() != null) {
                getCurVodPlay().onVideoPause();
            }
        }
    }



    private SpeedUpOrRewindVodVideoPlayer vodVideoPlayer;


    /**
     * Each call creates a new player and replaces whatever is in rlVideoContainer. addViewData
     * calls it again for a video header, so the player built in init is discarded.
     */
    private void initVodPlayer() {
        vodVideoPlayer = new SpeedUpOrRewindVodVideoPlayer(context);
        vodVideoPlayer.setVodOperateListener(new VodOperateListener() {
            @Override
            public void onVideoPictureClick() {
                // PictureInPictureParams needs API 26, so older devices only see a toast. The
                // aspect ratio is fixed at 16:9 whatever the video's size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                    Rational rational = new Rational(16,9);
                    builder.setAspectRatio(rational);
                    enterPictureInPictureMode(builder.build());
                } else {
                    ToastUtils.showToast("暂不支持");
                }
            }

            @Override
            public void onVideoScreenClick() {
                // Casting requires READ_PHONE_STATE. A grant opens the casting screen, and a plain
                // or permanent denial shows the same toast.
                PermissionManager.getInstance().requestEach(SpecialTabActivity.this,
                        new PermissionCallBack() {
                            @Override
                            public void onGranted(String permission_name) {
                                OpenHandler.openVideoScreenActivity(context);
                            }

                            @Override
                            public void onDenied(String permission_name) {
                                ToastUtils.showToast("投屏需要获取设备信息权限");
                            }

                            @Override
                            public void onDeniedWithNeverAsk(String permission_name) {
                                ToastUtils.showToast("投屏需要获取设备信息权限");
                            }
                        }
                        , Manifest.permission.READ_PHONE_STATE);

            }
        });

        // Guards against the injected container being missing, in which case the player is created
        // but never shown.
        if (rlVideoContainer != null) {
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(vodVideoPlayer);
        }

    }

    /**
     * Returns the full-window copy while one exists, otherwise the embedded player, so callers
     * always drive the visible instance. Returns null only before initVodPlayer has run.
     */
    private SpeedUpOrRewindVodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null) {
            if (vodVideoPlayer.getFullWindowPlayer() != null) {
                return (SpeedUpOrRewindVodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
            } else {
                return vodVideoPlayer;
            }
        } else {
            return null;
        }
    }

    private void initVodPlayerModel(final VodVideoModel videoModel) {
        if (videoModel != null) {
            String path = videoModel.getThumb();
            // A new centre-cropped ImageView is built on every call to hold the thumbnail loaded
            // from the model's thumb URL.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, path);
            getCurVodPlay().setThumbImageView(imageView);
            // The thumbnail is always set. Playback starts automatically only when a video path
            // exists; without one the centre button does nothing.
            if (!StringUtil.isEmpty(videoModel.getPath())) {
                getCurVodPlay().setUp(videoModel);
                getCurVodPlay().startPlayLogic();
            }
            // The model is captured here, so later taps check the same path that was tested above.
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtil.isEmpty(videoModel.getPath())) {
                        getCurVodPlay().startPlayLogic();
                    }
                }
            });

            // getCurVodPlay() is evaluated on every line, so these settings apply to whichever
            // instance is current at the time. The share and back controls are hidden, and
            // fullscreen is landscape-locked with no animation or auto-rotation.
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setRotateViewAuto(false);
            getCurVodPlay().setLockLand(true);
            getCurVodPlay().getBackButton().setVisibility(View.GONE);
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View view) {
                                                                             // After this call getCurVodPlay() returns the new
                                                                             // full-window player, so later lifecycle calls reach
                                                                             // it.
                                                                             getCurVodPlay().startWindowFullscreen(SpecialTabActivity.this, true, true);
                                                                         }
                                                                     }
            );
        }

    }

    /**
     * Picks the header by resource type. Type 0 shows the special's image, or hides it when imgUrl
     * is empty. Types 1 and 2 show the video container with a VOD or live player. Any other type,
     * or a null poster, leaves the header as the layout defined it. posterInfoBean is overwritten
     * here even with null, which disables the image click actions.
     */
    private void addViewData() {

        if (special != null) {
            posterInfoBean = special.getPosterInfoBean();
            if (posterInfoBean != null) {
                int type = posterInfoBean.getResourceType();
                if (type == 0) {
                    rlVideoContainer.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(special.getImgUrl())) {
                        imageView.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(imageView, special.getImgUrl());
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                } else if (type == 1) {
                    rlVideoContainer.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // Replaces the container's current view with a new VOD player before the model
                    // is applied, so initVodPlayerModel configures the new instance.
                    initVodPlayer();
                    String title = posterInfoBean.getContentName();
                    String url = posterInfoBean.getVideoUrl();
                    String path = posterInfoBean.getVideoPicUrl();
                    // When the poster has no video picture, for example an empty videoPicUrl, the
                    // special's own imgUrl becomes the thumbnail.
                    if (TextUtils.isEmpty(path)) {
                        path = special.getImgUrl();
                    }
                    initVodPlayerModel(new VodVideoModel(title, url, path, false));
                } else if (type == 2) {
                    rlVideoContainer.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // Swaps in a fresh live player, dropping whatever the container held. The
                    // thumbnail falls back to imgUrl in the same way as the VOD branch.
                    initLivePlayer();
                    String title = posterInfoBean.getContentName();
                    String url = posterInfoBean.getResourceLiveUrl();
                    String path = posterInfoBean.getVideoPicUrl();
                    if (TextUtils.isEmpty(path)) {
                        path = special.getImgUrl();
                    }
                    initLivePlayerModel(new LiveVideoModel(title, url, path));
                }
            }
        }
    }

    private PosterInfoBean posterInfoBean;
    private LiveVideoPlayer liveVideoPlayer;

    /**
     * Creates a new live player on every call and makes it the container's only child, and
     * liveVideoPlayer then points to this newest instance.
     */
    private void initLivePlayer() {
        liveVideoPlayer = new LiveVideoPlayer(context);
        liveVideoPlayer.setClickMultiCameraHide();
        if (rlVideoContainer != null) {
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(liveVideoPlayer);
        }
    }

    private void initLivePlayerModel(LiveVideoModel videoModel) {
        if (videoModel != null) {
            String path = videoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, path);
            getCurLivePlay().setThumbImageView(imageView);
            // With a live URL the stream starts at once. Without one, the thumbnail stays visible
            // and the centre and fullscreen buttons are hidden, so only the poster shows.
            if (!StringUtil.isEmpty(videoModel.getPath())) {
                getCurLivePlay().setUp(videoModel);
                getCurLivePlay().startPlayLogic();
            } else {
                getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurLivePlay().getCenterStart().setVisibility(View.GONE);
                getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
            }

            // Unlike the VOD version, this listener starts playback without checking the path.
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurLivePlay().startPlayLogic();
                }
            });
        }
        // These settings run even when videoModel is null, which relies on getCurLivePlay() being
        // non-null. initLivePlayer runs in init, so that holds.
        getCurLivePlay().getBackButton().setVisibility(View.GONE);
        getCurLivePlay().setShowFullAnimation(false);
        getCurLivePlay().setRotateViewAuto(false);
        getCurLivePlay().setLockLand(true);
        getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(View v) {
                                                                          getCurLivePlay().startWindowFullscreen(SpecialTabActivity.this, true, true);
                                                                      }
                                                                  }
        );

    }

    /**
     * Mirrors getCurVodPlay: the full-window live player when present, else the embedded one, or
     * null before initLivePlayer.
     */
    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer != null) {
            if (liveVideoPlayer.getFullWindowPlayer() != null) {
                return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
            } else {
                return liveVideoPlayer;
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both players are created in init, so after it both exist and each receives the resume
        // call, including one no longer in the container.
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoResume();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current instance of each player, including any full-window copy.
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoPause();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass is destroyed before either player is released.
        super.onDestroy();
        if (getCurVodPlay() != null) {
            getCurVodPlay().release();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().release();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and the players are released after it. onDestroy later calls release on
        // the same instances again.
        super.onBackPressed();
        if (getCurVodPlay() != null) {
            getCurVodPlay().release();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().release();
        }
    }

    /**
     * Builds one SpecialListFragment per column. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps
     * off-screen pages out of the resumed state, so only the selected column's fragment is
     * resumed.
     */
    class ColumnPagerAdapter extends FragmentPagerAdapter {


        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for positions below getCount, so columns is non-null here. The title
            // argument is "" if special is still null.
            return SpecialListFragment.newInstance(columns.get(position).getId(), specialId, special != null ? special.getTitle() : "");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }

        @Override
        public int getCount() {
            // Returns 0 until a parsed special supplies columns, which keeps getItem and
            // getPageTitle from reading a null list.
            return columns != null ? columns.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may reattach a fragment it finds in the FragmentManager instead
            // of calling getItem. Storing the returned fragment keeps the map in step with what is
            // displayed.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentHashMap.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebinds all pages instead of
            // keeping stale ones.
            return POSITION_NONE;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_special_tab;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The article id comes from the SPECIAL content type, specialId and 0. onStop sends the
        // same arguments, so each start event has a matching end.
        SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, specialId, 0), getString(R.string.track_special), specialName, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the page-tracking period that onStart began, with identical arguments.
        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, specialId, 0), getString(R.string.track_special), specialName, shareUrl, columnName, content_type, keyWord);
    }
}
