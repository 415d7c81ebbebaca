/*
 * Binds a Content item into a list row that holds an inline GSY video player. The constructor
 * looks up the views and creates one cover JImageView and one GSYVideoOptionBuilder, and every
 * onBind reuses both. onBind fills the title, source, optional play count, duration, time and tag,
 * then picks a cover image. It detaches that cover from any earlier parent and builds the player
 * with the play URL, title and list position. Tapping the play/duration overlay starts playback
 * after a mobile-network check. Tapping the thumbnail, title, comment count or comment icon opens
 * the detail page. Like and comment display are passed to TopHandler along with the shared
 * CompositeDisposable.
 */
package com.dornevex.mobileplus.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerViewHolder extends RecyclerItemBaseHolder {
    /**
     * Serves both as the player's play tag in the builder and as the log tag in the play-button
     * handler.
     */
    public static final String TAG = VideoPlayerViewHolder.class.getSimpleName();

    private LinearLayout adItemView;
    /*标题*/
    private JTextView tvTitle;
    private View ffLayout1;
    /*视频*/
    public VodVideoPlayer gsyVideoPlayer;
    /*时间*/
    private JTextView tvTime;
    private JTextView tvTag;
    private ImageView ivPl;
    /*评论*/
    private JTextView tvComment;
    /*点赞*/
    private JImageView videoItemSb;
    private JTextView tvZan;
    /*分享*/
    private JImageView tvShare;
    private LinearLayout llPlayer;
    private TextView tvLength;
    private TextView tvSource;

    private TextView tvGlanceCount;    //浏览量
    private LinearLayout ll_glance_container;   //浏览量容器
    //--------点赞及操作--------------------
    private CompositeDisposable mDisposable;
    /**
     * Used for Glide-free UI work, the network check, dialogs, detail opening and full-screen
     * switching, so it must be an Activity-capable context for the dialog and full-screen calls.
     */
    private Context mContext;
    /**
     * Cover view passed to the player as its thumbnail. It is created once per holder and reused
     * across binds, so onBind removes it from its old parent before the builder attaches it again.
     */
    JImageView imageView;
    /**
     * Reused for every bind; each onBind sets all of its options again before build, so values
     * from the previous item are overwritten rather than accumulated.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private ImageView ivFlagLink;  //外链图标

    /**
     * The disposable belongs to the caller and is only passed on to TopHandler.easyTop; this
     * holder never creates or clears it.
     */
    public VideoPlayerViewHolder(View itemView, Context context, CompositeDisposable disposable) {
        super(itemView);
        mContext = context;
        this.mDisposable = disposable;
        adItemView = itemView.findViewById(R.id.ad_item_view);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ffLayout1 = itemView.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTag = itemView.findViewById(R.id.tv_tag);
        ivPl = itemView.findViewById(R.id.iv_pl);
        tvComment = itemView.findViewById(R.id.tv_comment);
        videoItemSb = itemView.findViewById(R.id.video_item_sb);
        tvZan = itemView.findViewById(R.id.tv_zan);
        tvShare = itemView.findViewById(R.id.tv_share);
        llPlayer = itemView.findViewById(R.id.ll_player);
        tvLength = itemView.findViewById(R.id.tv_length);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvGlanceCount = itemView.findViewById(R.id.tv_glance_count);

        ll_glance_container = itemView.findViewById(R.id.ll_glance_container);

        ivFlagLink = itemView.findViewById(R.id.iv_flag_link);

        // Built in code instead of found in the layout, because it is handed to the player rather
        // than placed in the row directly.
        imageView = new JImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    }

    /**
     * position becomes the builder's play position, which together with TAG ties the running
     * player to this row.
     */
    public void onBind(final Content content, int position) {

        // -------------------------标题---------------------------------------

        tvTitle.setText(content.getTitle() + "");//标题

        //处理已读未读
        ViewUtils.listAreadyRed(content, tvTitle);

        //处理列表字体大小
        FontScaleUtil.setFontScaleStandardSize(tvTitle);

        // -------------------------来源---------------------------------------
        tvSource.setText(content.getSource());
        //----------浏览量----------------
        if (AppThemeManager.getInstance().getShowPlayCountGlobalFlag() == 1) {
            // Play count is shown only when the global flag equals 1; any other value collapses
            // the container with GONE.
            ll_glance_container.setVisibility(View.VISIBLE);
            int playCount = content.getPlayCount();
            ViewUtils.showPlayCount(tvGlanceCount, content, playCount);

        } else {
            ll_glance_container.setVisibility(View.GONE);
        }

        //----------视频长度----------------

        String duration = content.getDuration();
        // With a null or empty duration the play/duration overlay is made INVISIBLE, keeping its
        // space.
        if (TextUtils.isEmpty(duration)) {
            llPlayer.setVisibility(View.INVISIBLE);
        } else {
            llPlayer.setVisibility(View.VISIBLE);
            tvLength.setText(duration + "");//视频长度
        }

        //-----------------------视频时间-标签--------------------------------------
        ViewUtils.ShowTime(content, tvTime);
        //标签
        tvTag.setText(content.getTagName());
        GrayUitls.setGray(imageView);
        //标签灰度
        GrayUitls.setTextColorGray(tvTag, mContext);
        /*视频封面图片*/
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // Starts as "" so the builder always gets a non-null URL, even when there is no
        // PlayInfoBean and the player area is hidden.
        String playUrl = "";
        if (playInfoBean != null) {
            playUrl = playInfoBean.getPlayUrl();

            // An empty play URL collapses the whole player area (ffLayout1). Otherwise both the
            // area and the player are shown, undoing a GONE left from a previous recycled item.
            if (StringUtil.isEmpty(playUrl)) {
                ffLayout1.setVisibility(View.GONE);
            } else {
                ffLayout1.setVisibility(View.VISIBLE);
                gsyVideoPlayer.setVisibility(View.VISIBLE);
            }

            /*封面*/
            String coverUrl = playInfoBean.getCoverUrl();

            // With no cover URL, the item's main image is loaded instead, showing the default
            // background while it loads.
            if (StringUtil.isEmpty(coverUrl)) {
                //使用大图
                Glide.with(imageView.getContext())
                        .load(content.getImgUrl())
                        .placeholder(R.mipmap.common_default_bg)
                        .into(imageView);
            } else {
                GlideUtils.loadImage(imageView, coverUrl);
            }

        } else {
            ffLayout1.setVisibility(View.GONE);
        }

        // A View can have only one parent, and this reused cover may still sit in the player's
        // thumbnail layout from the last bind. Adding it again without removing it would throw
        // IllegalStateException.
        if (imageView.getParent() != null) {
            ViewGroup viewParent = (ViewGroup) imageView.getParent();
            viewParent.removeView(imageView);
        }

        final Map<String, String> map = new HashMap<>();
        map.put("ee", "33");

        // Touch gestures and caching are off. Rotation is automatic with landscape locked in full
        // screen, and full-screen size follows the video. The thumbnail, URL, title, tag and
        // position set here are then applied to gsyVideoPlayer by build.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(playUrl)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(map)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // When preparation starts, the duration/play overlay is hidden so it does
                        // not cover the video.
                        llPlayer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        boolean currentIsFullscreen = gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // The first extra callback argument is cast to String and shown as the
                        // title of the current player, which is the full-screen one at this point.
                        // The inline title stays hidden.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(gsyVideoPlayer);

        // Set after build, so the inline row shows no player title or back button; the row's own
        // tvTitle plays that role.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);  //是否显示标题
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //进入全屏模式
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the player's default full-screen handling with resolveFullBtn.
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        /*跳转详情*/
        GSYBaseVideoPlayer currentPlayer = gsyVideoPlayer.getCurrentPlayer();
        // A single listener that opens the detail page, shared by the thumbnail, the title, the
        // comment count and the comment icon.
        View.OnClickListener goToDetail = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转详情
                OpenHandler.openContent(mContext, content);
            }
        };
        //不显示非wifi提示
        gsyVideoPlayer.setNeedShowWifiTip(false);
        //隐藏中间的开始按钮
        gsyVideoPlayer.getCenterStart().setVisibility(View.GONE);

        // With the center start button hidden, this overlay is the row's play control.
        llPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放按钮，是否允许非wifi播放
                boolean canMobileNetPlay = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay=" + canMobileNetPlay);
                // canMobileNetPlay true可播 false弹框
                if (canMobileNetPlay) {
                    // Mobile-data play is allowed, so playback starts at once without a prompt.
                    gsyVideoPlayer.startPlayLogic();
                } else {
                    // Otherwise a confirm dialog is shown first. Confirming starts playback and
                    // stores the global allow-play flag; cancelling does nothing.
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量",
                            "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int flag) {
                            // Guards the callback, which runs later than the click that opened the
                            // dialog.
                            if (gsyVideoPlayer != null) {
                                //播放
                                gsyVideoPlayer.startPlayLogic();
                            }
                            //允许播放 全局变量
                            ConfigKeep.setAllowPlay(true);
                        }

                        @Override
                        public void cancle() {
                        }
                    });
                }
            }
        });
        // A tap on the cover opens the detail page instead of starting playback; only the overlay
        // above starts play.
        currentPlayer.getThumbImageViewLayout().setOnClickListener(goToDetail);
        tvTitle.setOnClickListener(goToDetail);


        // ------------------ 点赞 ---------------------------------
        TopHandler.easyTop(mDisposable, mContext, content.toTop(), videoItemSb, tvZan,
                content.getLikesSupport(), null);

        // ------------------ 评论 ---------------------------------
        //显示评论
        TopHandler.easyCommentTop(content.getCommentCount(), tvComment,
                //是否允许评论  1 允许 0 不允许
                content.isAllowComment()?1:0);

        //跳转详情
        tvTitle.setOnClickListener(goToDetail);
        // The comment count and its icon lead to the same detail page as the title.
        tvComment.setOnClickListener(goToDetail);
        ivPl.setOnClickListener(goToDetail);

        //隐藏评论图标和分享
        ivPl.setVisibility(View.GONE);
        // Both views are set GONE on every bind, so recycled rows never show them.
        tvShare.setVisibility(View.GONE);

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share dialog for this content, reachable only if tvShare is made
                // visible again.
                OpenHandler.openShareDialog(mContext,content,0);
            }
        });

    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // The two true flags ask GSY to hide the action bar and the status bar while in full
        // screen.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
}
