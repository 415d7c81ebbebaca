/*
 * Shows the detail of one submitted entry. The entry's id, status and list position come from the
 * launching intent. initEventAndData reads those extras first and then requests the entry by id
 * through a reactive chain. The response is parsed into contentDetailBean, and setContentData
 * fills the header, an image list, a single video player and a list of text fields from the
 * entry's custom items. The like button posts a request and hands the new count back to the caller
 * through setResult. The share dialog is built once, on first use after the content has loaded,
 * and player pause, resume and release are passed on to GSYVideoManager.
 */
package com.tj.huodong.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.bean.ContentDetailBean;
import com.tj.huodong.bean.CustomeItem;
import com.tj.huodong.bean.CustomeItemFile;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.utils.ImageUtils;
import com.tj.huodong.view.SampleCoverVideo;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundImageView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Every click listener registered here is this activity, so all taps go through onClick, which
 * branches on the view id.
 */
public class HuodongJoinItemDetailActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = HuodongJoinItemDetailActivity.class.getSimpleName();

    private static int RESPONSECODE_CONTENTDETAIL = 4;
    private String title;
    private String activityStatus;
    private String memberId;
    private User user;

    private TextView userAddressAdd;
    private TextView userHeaderText;
    private RelativeLayout loadingLayout;
    private RoundImageView huodong_usericon;
    private TextView huodongContent_username;
    private TextView huodongContent_date;
    private TextView huodongContent_topcount;
    private TextView huodongContent_title;
    private ImageView iv_dianzan;
    private RelativeLayout relEmpty;

    private LinearLayout llTop;

    private ImageView huodongshare;

    private ViewGroup msgLayout;


    private ViewGroup imageLayout;
    private ImageView personphoto;

    private boolean comeFromSearch;

    /**
     * When true, the like controls stay hidden even for an entry whose status is 1.
     */
    private boolean isMultiselect;

    private ViewGroup videoLayout;
    private SampleCoverVideo gsyVideoPlayer;

    /**
     * isPause and isPlay together decide whether configuration changes are forwarded to the
     * player: only after the video is prepared and while the activity is resumed.
     */
    private boolean isPause;
    private boolean isPlay;

    /**
     * Set only when a video item is built in setContentData, together with the fullscreen button
     * listener that uses it.
     */
    private OrientationUtils orientationUtils;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private DialogShare dialogShare;
    /**
     * 0 is the default when the extra is missing, and initData then sends no request.
     */
    private int applyFormId;
    private int applyCheckStatus; //当前活动状态

    private TextView btn_reload;
    private ProgressDialog pd;
    private String profile;
    /**
     * Image URLs in the order their views were added; each image view's tag holds its index in
     * this list.
     */
    private ArrayList<String> imglist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongjoinitem_detail;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first, because initData's request uses applyFormId, which is read from
        // the intent there.
        initView();
        initData();
    }
    private void initView() {
        initViews();
        // The singleton is captured once; its user id is read again at each like click.
        user = User.getInstance();
        Intent intent = getIntent();
        title = intent.getStringExtra("applyFormTitle");
        applyFormId = intent.getIntExtra("applyFormId", 0);
        applyCheckStatus = intent.getIntExtra("applyFormStatus", 0);
        isMultiselect = intent.getBooleanExtra("isMultiselect", false);
        comeFromSearch = intent.getBooleanExtra("comeFromSearch", false);
        // Not used for display; it is returned unchanged in the like result so the caller can
        // update the matching row.
        position = intent.getIntExtra("position", 0);
        // The header shows a fixed string; the title extra is only stored in a field.
        userHeaderText.setText("内容详细");
        userAddressAdd.setVisibility(View.GONE);
        huodongshare.setVisibility(View.VISIBLE);

    }
    private void initViews(){
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        // The casts assume the layout declares these views as JTextView.
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        huodongshare = (ImageView) findViewById(R.id.huodong_share);
        huodongshare.setOnClickListener(this);
        btn_reload = (JTextView) findViewById(R.id.btn_reload_huodongitem_detail);
        btn_reload.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        huodong_usericon = (RoundImageView) findViewById(R.id.huodong_content_detail_usericon);
        huodongContent_username = (JTextView)findViewById(R.id.content_title);
        huodongContent_date = (JTextView) findViewById(R.id.huodong_content_detail_date);
        huodongContent_topcount = (JTextView) findViewById(R.id.huodongContent_topcount);
        huodongContent_title = (JTextView) findViewById(R.id.huodong_content_detail_title2);

        //事件详情图片
        this.videoLayout = (LinearLayout) findViewById(R.id.video_layout);
        this.gsyVideoPlayer = (SampleCoverVideo) findViewById(R.id.video_player);
        this.personphoto = (ImageView) findViewById(R.id.video_image_personphoto);
        this.imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        this.msgLayout = (LinearLayout) findViewById(R.id.message_layout);
        this.relEmpty = (RelativeLayout) findViewById(R.id.rel_empty);
        iv_dianzan = (ImageView)findViewById(R.id.iv_dianzan);
        iv_dianzan.setOnClickListener(this);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        llTop.setOnClickListener(this);


    }

    private void initData() {
        // Resets the visible state before each request, since the reload button calls this method
        // again after a failure.
        loadingLayout.setVisibility(View.VISIBLE);
        iv_dianzan.setVisibility(View.GONE);
        relEmpty.setVisibility(View.GONE);

        btn_reload.setVisibility(View.GONE);
        // With no id nothing is requested, and the loading layout stays visible.
        if (applyFormId != 0) {
            // The id is emitted once and flat-mapped into the detail request; the subscription is
            // added to the activity's composite disposable.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Integer> emitter) -> {
                emitter.onNext(applyFormId);
                emitter.onComplete();
            }).flatMap(integer -> BaseModel.instance().getApplyFormDetail(integer))
                    .compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // A null body leaves the screen unfilled; the loading layout is still
                            // hidden by onComplete if the stream completes.
                            if (s == null) {
                                return;
                            }

                            // Stored in a field because the share dialog and its callbacks read it
                            // later, and they return early while it is null.
                            contentDetailBean = HuodongPaser.getHuodongJoinlistItemDetail(s);
                            setContentData();
                            // Both like controls appear only when the launching status is 1 and
                            // the list was not in multiselect mode.
                            if (1 == applyCheckStatus
                                    && !isMultiselect) {
                                iv_dianzan.setVisibility(View.VISIBLE);
                                relEmpty.setVisibility(View.VISIBLE);

                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // In RxJava, onError and onComplete are exclusive, so after a failure
                            // the loading layout stays up and the reload button is shown over it.
                            btn_reload.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onComplete() {
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }));
        }
    }
    boolean glag_msg2 = false;
    private void setContentData() {
        GlideUtils.loadImage(huodong_usericon, contentDetailBean.getMemberProfile(), "optionsPhoto");
        huodongContent_username.setText(contentDetailBean.getMemberNickName());

        // Seeded from the server count; the like handler later increments this same field locally.
        zanCount =contentDetailBean.getTopTimes();
        String zancountStr = zanCount+"";
        if (zancountStr.length() == 0) {
            huodongContent_topcount.setText(0);
        }else{
            huodongContent_topcount.setText(zanCount+"");
        }

        huodongContent_date.setText(contentDetailBean.getApplyTime());
        String title = contentDetailBean.getTitle();
        if (!TextUtils.isEmpty(title)){
            huodongContent_title.setText(title);
        }else{
            // An empty or null title hides the title view instead of showing a blank line.
            huodongContent_title.setVisibility(View.GONE);
        }
        profile=contentDetailBean.getProfile();

        // One flag per section; at the end, each section is shown only if its flag was set.
        boolean glag_img = false;
        boolean glag_video = false;
        boolean glag_msg = false;
        imglist = new ArrayList<String>();
        if (contentDetailBean.getCustom().size() > 0){
            for(CustomeItem customItem : contentDetailBean.getCustom()){
                // Custom type 5 items are the ones whose value is read as a list of files; every
                // other type is handled in the text pass below.
                if (customItem.getCustomType() == 5) {
                    Object object = customItem.getValue();
                    if (object instanceof List) {
                        // The cast is unchecked, so each element is checked again with instanceof
                        // and anything that is not a CustomeItemFile is skipped.
                        List<CustomeItemFile> customeItemFileList = (List<CustomeItemFile>) object;
                        for (Object itemFileObj : customeItemFileList) {
                            if (itemFileObj instanceof CustomeItemFile) {
                                CustomeItemFile customeItemFile = (CustomeItemFile) itemFileObj;
                                // The cover URL decides the kind: a null cover means an image, and
                                // any non-null cover means a video.
                                if (customeItemFile.getCoverUrl() == null) {
                                    glag_img = true;
                                    View img_item = View.inflate(this, R.layout.image_item, null);
                                    ImageView img = (ImageView) img_item.findViewById(R.id.image_item);
                                    // An image view is added only for a non-empty URL.
                                    if (customeItemFile.getUrl() != null && customeItemFile.getUrl().length() > 0 && !customeItemFile.getUrl().equals("")) {

                                        // The tag is the list size before the add, so the third
                                        // image gets tag 2 and the viewer opens at that index.
                                        img.setTag(imglist.size());
                                        imglist.add(customeItemFile.getUrl());
                                        img.setOnClickListener(new View.OnClickListener() {

                                            public void onClick(View v) {
                                                int i=(int) v.getTag();
                                                // The viewer gets the whole URL list plus the tapped
                                                // index as a string, so the user can page through
                                                // all images.
                                                TJAppProviderImplWrap.getInstance().handleImagesActivity(mContext,imglist,""+i);
                                            }
                                        });

                                        // The view is added below even when the global loader is
                                        // not initialised, but then it gets no bitmap.
                                        if (ImageLoaderInterface.imageLoader != null) {
                                            ImageLoaderInterface.imageLoader.displayImage(customeItemFile.getUrl(), img, ImageLoaderInterface.options, new SimpleImageLoadingListener() {

                                                // Until the bitmap arrives, the view is sized to the
                                                // aspect ratio of the default background resource;
                                                // onLoadingComplete then switches it to the real
                                                // image's ratio.
                                                public void onLoadingStarted(String s, View view) {
                                                    int[] widthHeight = new int[2];
                                                    ImageUtils.getImageWidthHeightFromRes(HuodongJoinItemDetailActivity.this, R.mipmap.tjbase_default_bg, widthHeight);
                                                    ImageUtils.setImageViewRatio(HuodongJoinItemDetailActivity.this, (ImageView) view, widthHeight[0], widthHeight[1]);
                                                }

                                                @Override
                                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                    ImageUtils.setImageViewRatio(HuodongJoinItemDetailActivity.this, (ImageView) view, loadedImage);
                                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                                }

                                                public void onLoadingFailed(String s, View view, FailReason failReason) {


                                                }
                                            }, new ImageLoadingProgressListener() {
                                                @Override
                                                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                                                }
                                            });

                                        }

                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        // setMargins takes pixels, so this is a 20 px gap below
                                        // each image.
                                        lp.setMargins(0, 0, 0, 20);
                                        imageLayout.addView(img_item, lp);
                                    }
                                } else {
                                    glag_video = true;
                                    if (!TextUtils.isEmpty(customeItemFile.getUrl())) {
                                        // All video items share the one gsyVideoPlayer, so with
                                        // several video files each pass rebuilds it and the last
                                        // file with a URL is the one that plays.
                                        this.videoLayout.setVisibility(View.VISIBLE);
                                        String videoUrl = customeItemFile.getUrl();
                                        String videocoverurl = customeItemFile.getCoverUrl();
                                        // The thumbnail view is loaded by Glide with the default
                                        // background as placeholder and error image,
                                        // centre-cropped.
                                        ImageView imageView = new ImageView(mContext);
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        RequestOptions requestOptions = new RequestOptions()
                                                .centerCrop()
                                                .placeholder(R.mipmap.tjbase_default_bg)
                                                .error(R.mipmap.tjbase_default_bg)
                                                .centerCrop()
                                                .priority(Priority.NORMAL);
                                        Glide.with(mContext).load(videocoverurl).apply(requestOptions).into(imageView);

                                        //外部辅助的旋转，帮助全屏
                                        orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
                                        //初始化不打开外部的旋转
                                        orientationUtils.setEnable(false);

                                        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                                        // Configures the shared player: touch gestures off, no
                                        // play-while-caching, landscape locked in fullscreen, a
                                        // Wi-Fi tip before playing, and automatic fullscreen based
                                        // on video size; build applies all of it to
                                        // gsyVideoPlayer.
                                        gsyVideoOptionBuilder
                                                .setIsTouchWiget(false)
                                                .setThumbImageView(imageView)
                                                .setUrl(videoUrl)
                                                .setCacheWithPlay(false)
                                                .setRotateViewAuto(false)
                                                .setLockLand(true)
                                                .setPlayTag(TAG)
                                                .setShowFullAnimation(false)
                                                .setNeedLockFull(true)
                                                .setNeedShowWifiTip(true)
                                                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                                                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                                                .setAutoFullWithSize(true)
                                                .setVideoAllCallBack(new GSYSampleCallBack() {
                                                    @Override
                                                    public void onPrepared(String url, Object... objects) {
                                                        super.onPrepared(url, objects);
                                                        isPlay = true;
                                                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                                        }
                                                        // The sound icon is refreshed on prepare and on each
                                                        // fullscreen change so it matches the manager's mute
                                                        // state.
                                                        showSoundBtn();
                                                    }

                                                    @Override
                                                    public void onQuitFullscreen(String url, Object... objects) {
                                                        super.onQuitFullscreen(url, objects);
                                                        showSoundBtn();
                                                    }

                                                    @Override
                                                    public void onEnterFullscreen(String url, Object... objects) {
                                                        super.onEnterFullscreen(url, objects);
                                                        showSoundBtn();
                                                    }
                                                }).build(gsyVideoPlayer);

                                        //设置全屏按键功能
                                        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                                        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                                        // Replaces the player's own fullscreen action so the
                                        // orientation helper is updated before the window goes
                                        // fullscreen.
                                        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                resolveFullBtn(gsyVideoPlayer);
                                            }
                                        });
                                    }
                                }
                            }

                        }

                    }
                }
            }

            // Types 1 to 4 are the text fields; counting them first decides whether the message
            // section is shown.
            int msgCount = 0;
            for (int j = 0; j < contentDetailBean.getCustom().size(); j++) {
                int itemType = contentDetailBean.getCustom().get(j).getCustomType();
                if (itemType == 1 || itemType == 2
                        || itemType == 3 || itemType == 4) {
                    msgCount++;
                }
            }
            if (msgCount > 0) {
                glag_msg = true;
            } else {
                glag_msg = false;
            }

            for (int i = 0; i < contentDetailBean.getCustom().size(); i++) {
                CustomeItem customeItem = contentDetailBean.getCustom().get(i);
                if (customeItem.getCustomType() == 1 || customeItem.getCustomType() == 2
                        || customeItem.getCustomType() == 3 || customeItem.getCustomType() == 4) {
                    if (glag_msg2) {
                        this.msgLayout.removeAllViews();
                    }
                    if (this.msgLayout!=null && this.msgLayout.getChildCount() == (msgCount)) {
                        glag_msg2 = true;
                    } else {
                        glag_msg2 = false;
                    }
                    // Each text field gets its own row: a bold title of the display name plus a
                    // colon, and the value below it.
                    View msg_item = View.inflate(this, R.layout.message_item, null);
                    TextView msg_title = (TextView) msg_item.findViewById(R.id.huodong_content_msg_title);
                    msg_title.getPaint().setFakeBoldText(true);
                    TextView msg_desc = (TextView) msg_item.findViewById(R.id.huodong_content_msg_desc);
                    msg_title.setText(customeItem.getDisplayName() + ":");
                    Object msgObj = customeItem.getValue();
                    if (null != msgObj) {
                        // A list value is joined by putting each element in front of what is
                        // already there, so ["a", "b"] shows as "b\na\n"; each element is cast to
                        // String.
                        if (msgObj instanceof List) {

                            List contentObj = (List) msgObj;
                            String stringData = "";
                            for (Object object : contentObj) {
                                String data = (String) object;
                                stringData = data + "\n" + stringData;
                            }
                            msg_desc.setText(stringData);
                        } else {
                            // A value that is not a list is cast to String; a null value leaves
                            // the description empty, but the row is still added.
                            String contentObj = (String) msgObj;
                            msg_desc.setText(contentObj);
                        }
                    }

                    this.msgLayout.addView(msg_item);
                }
            }
        }

        // Visibility is applied after both passes, so any section with no content is removed from
        // the layout.
        setVisibility(imageLayout,glag_img);
        setVisibility(videoLayout,glag_video);
        setVisibility(msgLayout,glag_msg);

    }

    private void setVisibility(View view,boolean flag){
        if (flag) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a fullscreen player; that back press is
        // then consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the shared manager stops playback while hidden; isPause also blocks
        // configuration forwarding until onResume clears it.
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees every player held by the shared manager, so no video keeps playing after this
        // screen is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        } else if (v.getId() == R.id.btn_reload_huodongitem_detail) {
            // Reload runs the whole fetch again, including resetting the loading and empty views.
            initData();
        } else if (v.getId() == R.id.iv_dianzan || v.getId() == R.id.ll_top) {
            // A logged-out user is sent to login and no request is made; the tap must be repeated
            // after logging in.
            if (!User.isAlreadyLogined()) { //判断登录
                TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }

            // The request body carries the entry id and the current user's id, read at click time.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                Map timesMap = new HashMap();
                timesMap.put("applyFormId", applyFormId);
                timesMap.put("memberId", user.getUserId());
                emitter.onNext(timesMap);
                emitter.onComplete();
            }).flatMap(map -> BaseModel.instance().topApplyForm(map))
                    .compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String dianzaninfo) {
                            super.onNext(dianzaninfo);
                            try {
                                JSONObject jsonObject = new JSONObject(dianzaninfo);
                                // The reply must hold "suc" and "message"; only suc equal to 1
                                // counts as success, and any other value shows the server message
                                // as a toast.
                                int suc = jsonObject.getInt("suc");
                                String message = jsonObject.getString("message");
                                if (1 == suc) {
                                    ToastUtils.showToast("点赞成功");
                                    // Pre-increment shows and returns the new value: a count of 7
                                    // becomes 8 on both the screen and in the result.
                                    huodongContent_topcount.setText((++zanCount) + ""); //增加点赞数
                                    dianzan_success = true;
                                    //把点赞数放入返回的数据中
                                    Intent intent = new Intent();
                                    intent.putExtra("dianzan_success", dianzan_success);
                                    intent.putExtra("zanCount",zanCount);
                                    intent.putExtra("position",position);
                                    // -1 is the value of RESULT_OK; the caller receives the
                                    // success flag, the new count and the list position. Each
                                    // later successful like overwrites this result.
                                    setResult(-1,intent);
                                } else {
                                    ToastUtils.showToast(message);
                                }
                            } catch (JSONException e) {
                                // A reply that cannot be parsed is only printed; the user sees no
                                // toast and the count is unchanged.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } else if (v.getId() == R.id.huodong_share) {
            showShareDialog();
        }
    }

    private void showSoundBtn() {
        // The icon follows the manager-wide mute flag, not a per-player setting.
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);

        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);

        }
    }

    /**
     * zanCount and position are instance fields declared here but used from the top of the class;
     * dianzan_success stays true once any like succeeds.
     */
    private boolean dianzan_success = false;
    private int zanCount;
    private int position;

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // The orientation helper is updated before the player switches to a fullscreen window;
        // orientationUtils is set whenever this is reachable, because the button listener is
        // attached in the same block.
        orientationUtils.resolveByClick();
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while a prepared video is on screen, so rotation before playback or while
        // paused is not handled by the player.
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
    private boolean mFull = false;
    private void showShareDialog() {
        Log.e(TAG, "Dialog");
        // nothing to share until the detail has loaded
        if (contentDetailBean == null) {
            return;
        }
        // The dialog is built once and reused; its callbacks read contentDetailBean when they run,
        // so after a reload they use the newest content.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<ShareEnum>();
            // NEWS_CARD is the custom entry handled by customMenu; the other entries are handled
            // by the share library itself and report back through the share callbacks.
            list.add(ShareEnum.NEWS_CARD);
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);

            dialogShare = new DialogShare(HuodongJoinItemDetailActivity.this, list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // The card gets the title, an empty second field, the apply time, the profile
                    // image and the share URL.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext,new ShareCardBean(contentDetailBean.getTitle(), "", contentDetailBean.getApplyTime(), contentDetailBean.getProfile(), contentDetailBean.getShareUrl()));
                    if (contentDetailBean != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.ACTIVITY, contentDetailBean.getId(), 0), contentDetailBean.getTitle(), "", "", shareEnum);
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA media) {
                    ToastTools.showToast(mContext, "分享成功");
                    // A successful share also sends a score request for this content id and title,
                    // using the activity's disposables.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, contentDetailBean.getId(), contentDetailBean.getTitle());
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
        setEnableAdvertisement(false);//禁止广告
        // The dialog gets the title, an empty description, the profile image and the share URL; it
        // reads them again on every open.
        dialogShare.showDialog(contentDetailBean.getTitle(), "", contentDetailBean.getProfile(), contentDetailBean.getShareUrl());

    }
    /**
     * Null until the first successful detail response is parsed; showShareDialog returns early
     * until then.
     */
    private ContentDetailBean contentDetailBean;
}
