/*
 * Runs the viewer side of a live room: it plays the anchor's stream and shows chat, likes and the
 * viewer count from the barrage service. On start the activity registers a receiver for
 * "WEBSOCKET_ACTION" broadcasts and requests the room details by id. The details response then
 * fills the header, starts WebSocketService2 with the barrage server URL, and builds a player in
 * one of two containers. Outgoing chat and like messages are serialised with Gson and passed to
 * WebSocketService2.sendMsg. Incoming messages come back through the receiver to getMessage, which
 * updates the comment view, the like total and the viewer count, or closes the page.
 */
package com.tj.tjanchorshow.pull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaisengao.likeview.like.KsgLikeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.bean.AnchorPeopleBean;
import com.tj.tjanchorshow.pull.bean.AnchorTop;
import com.tj.tjanchorshow.push.bean.LiveConfig;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjanchorshow.view.AnchorCommentBean;
import com.tj.tjanchorshow.view.AnchorShowMsg;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.anchor.AnchorVideoModel;
import com.tj.tjplayer.video.anchor.AnchorVideoPlayer;
import com.tj.websocket.BarrageNode;
import com.tj.websocket.BarrageNodeContent;
import com.tj.websocket.BarrageNodeContentContent;
import com.tj.websocket.WebSocketService2;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间页面
 * 需求：进入直播间自动播放直播视频
 */
public class AnchorLiveActivity extends JBaseActivity implements View.OnClickListener {

    //输出日志的TAG
    private static final String TAG = AnchorLiveActivity.class.getSimpleName();
    //全面屏视频播放
    private FrameLayout flFullVideoPlayer;
    //正常宽高比例屏幕视频播放
    private FrameLayout flNormalVideoPlayer;
    //关闭按钮
    private ImageView ivClose;
    //评论的数据集
    private List<AnchorCommentBean> mData;
    //评论的适配器
    private BaseBinderAdapter rvAdapter;
    //评论列表
    private RecyclerView rvList;
    //发弹幕按钮
    private TextView tvSendDanmu;
    //分享按钮
    private ImageView ivShareImg;
    //分享的对象
    private DialogShare dialogShare;
    /**
     * Likes counted on top of the server's topCount. It is set from a like-log total and grows by
     * one per incoming type-2 message.
     */
    private int topTotal;
    private TextView tvTopCount;//显示的点赞总数
    private ImageView ivTop;//赞的按钮
    private Intent danmuIntent;//弹幕的意图
    private AnchorVideoPlayer anchorVideoPlayer;//主播的播放器

    //分页查找页面数据的对象
    private Page page = new Page();
    /**
     * Gets the four like images in initZan; addFavor is called once for each like broadcast that
     * arrives.
     */
    private KsgLikeView ksgLikeView;
    //直播id
    private int anchorLiveId;
    //存储直播间详情的数据
    private LiveInformBean liveInfoByIdData;
    //评论
    private AnchorShowMsg anchorShowMsg;
    /**
     * Viewer count text, written both by the people request and by type-6 messages as "<n>人在看".
     */
    private TextView tvAnchorNum;//人气的显示
    //主播的头像
    private ImageView ivAnchorPhoto;
    //主播的名称
    private TextView tvAnchorName;

    /**
     * The extra key must match the one read in initEventAndData; if the caller leaves it out, the
     * room id there falls back to 0.
     */
    public static void newInstance(Context context, int anchorliveId) {
        Intent intent = new Intent(context, AnchorLiveActivity.class);
        intent.putExtra("ANCHOR_LIVE_ID", anchorliveId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
        //注册广播
        IntentFilter imFilter = new IntentFilter("WEBSOCKET_ACTION");
        // The receiver is registered before the barrage service can start, so no message the
        // service broadcasts is missed. RECEIVER_NOT_EXPORTED limits it to broadcasts from this
        // app. imReceiver is a field initializer, so it is already set here.
        ContextCompat.registerReceiver(this, imReceiver, imFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // This id feeds every request map. The barrage service instead gets the id from the
        // details response.
        anchorLiveId = getIntent().getIntExtra("ANCHOR_LIVE_ID", 0);
        flNormalVideoPlayer = findViewById(R.id.fl_normal_video_player);
        flFullVideoPlayer = findViewById(R.id.fl_full_video_player);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        rvList = findViewById(R.id.rv_list);
        tvSendDanmu = findViewById(R.id.tv_send_danmu);
        anchorShowMsg = findViewById(R.id.asm_view);
        ivShareImg = findViewById(R.id.iv_anchor_share);
        tvAnchorNum = findViewById(R.id.tv_anchor_num);
        tvAnchorName = findViewById(R.id.tv_anchor_name);
        tvSendDanmu.setOnClickListener(v -> {
            sendDanma();
        });
        ivAnchorPhoto = findViewById(R.id.iv_anchor_photo);
        ivShareImg.setOnClickListener(v -> {
            initShare();
        });
        //点赞
        initZan();
        //获取详情
        loadDataDetail();
        //获取观看人数
        loadPeopleData();
    }

    //初始化赞管理
    private void initZan() {
        ivTop = findViewById(R.id.iv_top);
        tvTopCount = findViewById(R.id.tv_top_count);
        ksgLikeView = findViewById(R.id.klv_view);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_ballon);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_cake);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_diamond);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_heart);
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zanClick();
            }
        });
    }

    //初始化赞的状态
    private void initZanStatus() {
        // Does nothing until the details have loaded. Example: topCount 120 from the details plus
        // topTotal 3 shows "123".
        if (liveInfoByIdData != null) {
            int i = liveInfoByIdData.getTopCount() + topTotal;
            tvTopCount.setText(String.valueOf(i));
        }
    }

    //赞点击
    private void zanClick() {
        // The name and commentId slots are empty for a like, and the text content of the payload
        // is empty too.
        String m = "";
        String n = "";
        BarrageNodeContentContent content_content = groupBarrageNodeContentContent(m);
        //type 1 表示聊天文本 2 表示点赞  3 表示关注  4 表示礼物 5 直播终止  6直播间人数更新
        BarrageNodeContent content = groupBarrageNodeContent(m, n, 2, content_content);
        // content is null when User.getInstance() returns null; then nothing is sent and the
        // button is not selected. The local total is not changed here: topTotal only rises when a
        // type-2 message arrives through the receiver.
        if (content != null) {
            String s = new Gson().toJson(content);
            WebSocketService2.sendMsg(s);
            if (ivTop != null) {
                ivTop.setSelected(true);
            }
        }
    }

    //发送弹幕
    private void sendDanma() {
        // Chat needs a login, so without one the login page opens instead of the input dialog.
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjanchorshow_dialog_comment)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(1.0f)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        EditText editText = holder.getView(R.id.edt_input_comment);
                        // Empty input sends nothing, but the dialog is dismissed in both cases.
                        holder.getView(R.id.tv_send_comment).setOnClickListener(v -> {
                            String comment = editText.getText().toString();
                            if (!TextUtils.isEmpty(comment)) {
                                String m = "";
                                BarrageNodeContentContent content_content = groupBarrageNodeContentContent(comment);
                                //type 1 表示聊天文本 2 表示点赞  3 表示关注  4 表示礼物 5 直播终止  6直播间人数更新
                                BarrageNodeContent content = groupBarrageNodeContent(m, comment, 1, content_content);
                                if (content != null) {
                                    String s = new Gson().toJson(content);
                                    WebSocketService2.sendMsg(s);
                                }
                            }
                            dialog.dismiss();
                        });
                    }
                }).setNeedKeyboardEditTextId(R.id.edt_input_comment).show();
    }

    /**
     * 组装弹幕消息，未登录时返回null
     *
     * @param item        名称
     * @param commentId   未使用
     * @param type        消息类型
     * @param content_con 消息内容
     */
    private BarrageNodeContent groupBarrageNodeContent(String item, String commentId, int type, BarrageNodeContentContent content_con) {
        // Only a null User instance is rejected. The member id, photo and nickname are copied from
        // it as they are.
        User instance = User.getInstance();
        //信息不完整
        if (instance == null) {
            return null;
        }
        BarrageNodeContent content = new BarrageNodeContent();
        int userId = instance.getUserId();
        String photoUrl = instance.getPhotoUrl();
        String username = instance.getUsername();
        content.setName(item);
        content.setMemberId(userId);
        content.setMemberImageUrl(photoUrl);
        content.setMemberNickname(username);
        //type 1 表示聊天文本 2 表示点赞  3 表示关注  4 表示礼物 5 直播终止  6直播间人数更新
        content.setType(type);
        content.setContent(content_con);
        return content;
    }

    /**
     * 组装发送的数据
     *
     * @param comment 评论
     */
    private BarrageNodeContentContent groupBarrageNodeContentContent(String comment) {
        // Number, picture and amount are set to empty strings rather than left unset. This gives
        // every outgoing payload the same set of fields.
        BarrageNodeContentContent content = new BarrageNodeContentContent();
        content.setTextContent(comment);
        content.setNumber("");
        content.setPicUrl("");
        content.setAmount("");
        return content;
    }

    //加载详情
    private void loadDataDetail() {
        // The map is built inside Observable.create, so the user is looked up when the request is
        // subscribed to, not when the chain is built. memberId is added only for a logged-in user.
        Disposable subscribe = Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            User instance = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("anchorLiveId", anchorLiveId);
            map.put("type", 1);
            //已经登录的
            if (instance != null) {
                map.put("memberId", instance.getUserId());
            }
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getAnchorLiveInfoById(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A non-null wrapper still stores its data even if that data is null.
                        // handleAnchorLive checks for null before it touches anything.
                        BaseParseBean<LiveInformBean> baseParseBean = AnchorPaser.getAnchorLiveInfoById(s);
                        if (baseParseBean != null) {
                            liveInfoByIdData = baseParseBean.getData();
                            handleAnchorLive();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // Each request's Disposable joins the activity's composite, next to those of the other
        // requests.
        getComPositeDisposable().add(subscribe);
    }

    //刷新点赞的数据
    private void loadTopData() {
        // Page and size come from the default Page object; the page is never advanced, so only the
        // total from the response is used.
        Disposable subscribe = Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("anchorLiveId", anchorLiveId);
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getTopCountLogList(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        BaseParseBean<AnchorTop> baseParseBean = AnchorPaser.getTopCountLogList(s);
                        if (baseParseBean != null) {
                            AnchorTop data = baseParseBean.getData();
                            if (data != null) {
                                topTotal = data.getTotal();
                            }
                        }
                        // Runs even when parsing gave nothing, so the shown count is refreshed
                        // from whatever topTotal already holds.
                        initZanStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        getComPositeDisposable().add(subscribe);
    }

    //获取直播间观看人数
    private void loadPeopleData() {
        // Emits only the room id, which is passed straight to getViewPeopleByAnchorLiveId.
        Disposable subscribe = Observable.create((ObservableEmitter<Integer> e) -> {
            e.onNext(anchorLiveId);
            e.onComplete();
        }).flatMap(integer -> BaseModel.instance().getViewPeopleByAnchorLiveId(integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        BaseParseBean<AnchorPeopleBean> baseParseBean = AnchorPaser.getPeopleView(s);
                        if (baseParseBean != null) {
                            AnchorPeopleBean bean = baseParseBean.getData();
                            if (bean != null) {
                                int people = bean.getViewPeople();
                                tvAnchorNum.setText(people + "人在看");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        getComPositeDisposable().add(subscribe);
    }


    //处理主播的信息
    private void handleAnchorLive() {
        if (liveInfoByIdData != null) {
            initZanStatus();
            // The push URL from the details is handed to the player as its stream source.
            String pushUrl = liveInfoByIdData.getPushUrl();
            String imageUrl = liveInfoByIdData.getImageUrl();
            int anchorliveId = liveInfoByIdData.getAnchorLiveId();
            String danmuServerUrl = liveInfoByIdData.getBarrageServerUrl();
            String anchorName = liveInfoByIdData.getAnchorName();
            tvAnchorName.setText(anchorName);
            String headPictureUrl = liveInfoByIdData.getHeadPictureUrl();
            GlideUtils.loadImage(ivAnchorPhoto, headPictureUrl);
            // The barrage service starts only when a server URL is present. Otherwise danmuIntent
            // stays null, which onDestroy checks before it calls stopService.
            if (!TextUtils.isEmpty(danmuServerUrl)) {
                danmuIntent = new Intent(this, WebSocketService2.class);
                danmuIntent.putExtra("anchor_live_id", anchorliveId);
                danmuIntent.putExtra("barrage_node_url", danmuServerUrl);
                //启动弹幕服务
                startService(danmuIntent);
            }
            String anchorliveName = liveInfoByIdData.getAnchorliveName();
            int screenDirection = liveInfoByIdData.getScreenDirection();
            AnchorVideoModel model = new AnchorVideoModel(anchorliveName, pushUrl, imageUrl);
            // Horizontal rooms use the normal-ratio container and vertical ones the full-screen
            // container. For any other value the flag is left as the AnchorVideoModel constructor
            // set it.
            if (screenDirection == LiveConfig.SCREEN_H) {//横屏，正常比例展示
                model.setFull(false);
            } else if (screenDirection == LiveConfig.SCREEN_V) {//竖屏，全屏展示
                model.setFull(true);
            }
            initAnchorPlayer(model);
        }
    }

    //是否用全屏展示
    private boolean isFullNormal(String ratioStr) {
        // Takes a "width*height" string and returns true only when the width is larger. Example:
        // "1920*1080" splits into "1920" and "1080", and 1920 > 1080 gives true. An empty string
        // gives false.
        if (TextUtils.isEmpty(ratioStr)) {
            return false;
        }
        //按 宽*高 格式拆分
        String[] split = ratioStr.split("\\*");
        //宽
        String contentWidthStr = split[0];
        //高
        String contentHeightStr = split[1];
        // An empty side, such as "*1080", gives false without parsing.
        if (TextUtils.isEmpty(contentWidthStr) || TextUtils.isEmpty(contentHeightStr)) {
            return false;
        }
        return Integer.parseInt(contentWidthStr) > Integer.parseInt(contentHeightStr);
    }

    //初始化播放器
    private void initAnchorPlayer(AnchorVideoModel model) {
        if (model == null) {
            return;
        }
        // Both containers are cleared before a new player is built, so a repeated call never
        // leaves a second player in either one.
        flNormalVideoPlayer.removeAllViews();
        flFullVideoPlayer.removeAllViews();
        anchorVideoPlayer = new AnchorVideoPlayer(mContext);
        // The model's full flag picks both the container and the GSYVideoType show type, and these
        // two must change together.
        if (model.isFull()) {
            //全屏模式
            flFullVideoPlayer.addView(anchorVideoPlayer);
            GSYVideoType.setShowType(4);
        } else {
            //正常比例
            GSYVideoType.setShowType(1);
            flNormalVideoPlayer.addView(anchorVideoPlayer);
        }
        //关闭全屏动画
        anchorVideoPlayer.setShowFullAnimation(false);
        String thumb = model.getThumb();

        // A centre-cropped cover image from the model's thumb URL is set on the player, and the
        // player shows it until the stream renders.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, thumb);
        // setUp must run before startPlayLogic so the player has its source when playback starts.
        anchorVideoPlayer.setThumbImageView(imageView);
        //数据源
        anchorVideoPlayer.setUp(model);
        //播放的方法
        anchorVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onStop also pauses and onStart also resumes, so these GSYVideoManager calls can run
        // twice per transition.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The teardown order is: release the players, close the socket through WebSocketService2,
        // stop the service if one was started, then unregister the receiver registered in
        // initEventAndData.
        GSYVideoManager.releaseAllVideos();
        WebSocketService2.closeWebsocket(true);
        if (danmuIntent != null) {
            stopService(danmuIntent);
        }
        if (imReceiver != null) {
            unregisterReceiver(imReceiver);
        }
    }

    //设置聊天消息
    protected void getMessage(String msg) {
        // Messages whose checkStatus is false are dropped before their type is looked at.
        Gson gson = new Gson();
        BarrageNode barrageNode = gson.fromJson(msg, BarrageNode.class);
        boolean checkStatus = barrageNode.isCheckStatus();
        if (!checkStatus) {
            return;
        }
        //type 1 表示聊天文本 2 表示点赞  3 表示关注  4 表示礼物 5 直播终止  6直播间人数更新
        if (barrageNode.getContent().getType() == 1) {
            //内容
            BarrageNodeContent content = barrageNode.getContent();
            //昵称
            String nickName = content.getMemberNickname();
            //内容
            String contentContent = content.getContent().getTextContent();
            // Chat messages are passed to AnchorShowMsg as type-1 beans with the nickname and the
            // text.
            AnchorCommentBean bean = new AnchorCommentBean();
            bean.setType(1);
            bean.setCommentContent(contentContent);
            bean.setCommentName(nickName);
            anchorShowMsg.setMsgData(bean);
        } else if (barrageNode.getContent().getType() == 2) {
            String nickName = barrageNode.getContent().getMemberNickname();
            // Like messages give a type-2 bean with only the nickname. They also raise topTotal,
            // which is how a like, including this user's own, is counted on screen.
            AnchorCommentBean bean = new AnchorCommentBean();
            bean.setType(2);
            bean.setCommentName(nickName);
            anchorShowMsg.setMsgData(bean);
            //如果点赞,那么总数加1
            topTotal = topTotal + 1;
            //刷新UI
            initZanStatus();
            //表示点赞
            if (ksgLikeView != null) {
                ksgLikeView.addFavor();
            }
        } else if (barrageNode.getContent().getType() == 5) {
            //直播终止
            finish();
        } else if (barrageNode.getContent().getType() == 6) {
            //直播间页面总数量更新
            int count = barrageNode.getContent().getCount();
            if (tvAnchorNum != null) {
                tvAnchorNum.setText(count + "人在看");
            }
        } else if (barrageNode.getContent().getType() == 9) {
            //主播停播
            finish();
        }
    }

    //分享需要的方法、
    private void initShare() {
        // The share dialog is built once with five channels and then reused on every tap.
        if (dialogShare == null) {
            List<ShareEnum> mlistData = new ArrayList<>();
            mlistData.add(ShareEnum.QQ);
            mlistData.add(ShareEnum.QZONE);
            mlistData.add(ShareEnum.WECHAT);
            mlistData.add(ShareEnum.WECHAT_CIRCLE);
            mlistData.add(ShareEnum.SINA);
            dialogShare = new DialogShare(AnchorLiveActivity.this, mlistData, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share) {
                    ToastTools.showToast(mContext, "分享成功");
                    // The analytics call reads the room id, anchor name and share URL from
                    // liveInfoByIdData. The dialog is only shown once that object is set.
                    SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveInfoByIdData.getAnchorLiveId(), 0)
                            , liveInfoByIdData.getAnchorName(), "", liveInfoByIdData.getShareUrl(), share);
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
        //分享
        if (liveInfoByIdData != null) {
            // Before the details load, a tap may create the dialog but never shows it.
            dialogShare.showDialog(liveInfoByIdData.getAnchorliveName(), liveInfoByIdData.getAnchorName(), liveInfoByIdData.getImageUrl(), liveInfoByIdData.getShareUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Activity results go to the share dialog's SSO handler, so the share SDK can finish
            // its flow and reach the callbacks above.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * 广播
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "message" string extra is read, and an empty or missing one is ignored
            // before parsing.
            if ("WEBSOCKET_ACTION".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    final String message = bundle.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        getMessage(message);
                    }
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Playback resumes in onStart as well as onResume, so the stream continues as soon as the
        // page is visible again.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }
}
