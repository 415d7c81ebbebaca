/*
 * Binds one video row in a list: it fills the title, time, comment and like views and sets up an
 * inline VodVideoPlayer from the item's play info. It also builds a Content copy of the item that
 * every click target hands to OpenHandler. The CompositeDisposable from the constructor goes to
 * TopHandler.easyTop on each bind, so the like requests made for every row share it. Each call to
 * convert creates a new thumbnail ImageView and a new option builder and stores them in fields, so
 * those fields only reflect the row bound most recently. Clicks on the title, the comment icon and
 * the comment count release the player before the content opens.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanVideo;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Item binder for ContentBeanVideo rows, inflating common_video_item for each one.
 */
public class MediaRecommedListVideoBinder extends QuickItemBinder<ContentBeanVideo> {
    /**
     * Serves as the log tag and as the player's play tag, so every player bound here carries the
     * same tag.
     */
    public static final String TAG = MediaRecommedListVideoBinder.class.getSimpleName();
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Replaced on every bind, so it only holds the builder that was applied to the last bound
     * player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private GSYVideoHelper smallVideoHelper;
    private CompositeDisposable mDisposable;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    /**
     * Replaced on every bind; it ends up holding the thumbnail of the row bound most recently.
     */
    ImageView imageView;

    /**
     * The disposable is not created here; the caller supplies it and keeps ownership of it.
     */
    public MediaRecommedListVideoBinder(CompositeDisposable mDisposable) {
        this.mDisposable = mDisposable;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;


    }

    @Override
    public void convert(BaseViewHolder helper, ContentBeanVideo item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvComment = helper.getView(R.id.tv_comment);
        VodVideoPlayer gsyVideoPlayer = helper.getView(R.id.video_player);
        JImageView tvShare = helper.getView(R.id.tv_share);
        TextView tvZan = helper.getView(R.id.tv_zan);
        JImageView itemSb = helper.getView(R.id.video_item_sb);
        ImageView iv_pl = helper.getView(R.id.iv_pl);
        // A new view is needed for each row because the player adopts it as its thumbnail, and a
        // view can have only one parent.
        imageView = new ImageView(getContext());
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // When item is null nothing is set, so every view keeps whatever an earlier bind left on
        // it.
        if (item != null) {
            Content content = new Content();
            tvTitle.setText(item.getTitle());
            FontScaleUtil.setFontScaleStandardSize(tvTitle);
            item.getDuration();
            TextView tvCommentCount = helper.getView(R.id.tv_comment);
            // This is the same view as tvComment, and its text is set again further down from the
            // item's comment count.
            ViewUtils.commentAcountShow(0, tvCommentCount);

            PlayInfoBean playInfo = item.getPlayInfo();
            if (playInfo != null) {
                String coverUrl = playInfo.getCoverUrl();
                String playUrl = playInfo.getPlayUrl();
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate()
                        .priority(Priority.NORMAL);
                // If the play info has no cover URL, the item's small picture is used instead, for
                // example when getCoverUrl returns "" or null.
                if (StringUtil.isEmpty(coverUrl)) {
                    coverUrl = item.getSmallPicUrl();
                }
                Glide.with(getContext())
                        .load(coverUrl)
                        .apply(options)
                        .into(imageView);

                // Detaches the thumbnail from any parent it has before the builder attaches it to
                // the player.
                if (imageView.getParent() != null) {
                    ViewGroup viewParent = (ViewGroup) imageView.getParent();
                    viewParent.removeView(imageView);
                }
                // These are sent to the player as request headers through setMapHeadData.
                Map<String, String> map = new HashMap<>();
                map.put("ee", "33");

                // Turns off touch gestures and caching, locks fullscreen to landscape without auto
                // rotation, and shows the Wi-Fi tip; the play tag together with the adapter
                // position identifies which row's player is the one playing.
                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setUrl(playUrl)
                        .setVideoTitle(item.getTitle())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLockLand(true)
                        .setNeedLockFull(true)
                        .setPlayTag(TAG)
                        .setMapHeadData(map)
                        .setShowFullAnimation(false)
                        .setNeedShowWifiTip(true)
                        .setPlayPosition(helper.getAdapterPosition())
                        .build(gsyVideoPlayer);
                // Callbacks for playback events on this row's player.
                gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        Log.e(TAG, "onAutoComplete: ");
                        GSYVideoPlayer fullWindowPlayer = gsyVideoPlayer.getFullWindowPlayer();
                        if (fullWindowPlayer != null) {
                            ImageView fullscreenButton = fullWindowPlayer.getFullscreenButton();
                            fullscreenButton.performClick();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Treats the second callback argument as the fullscreen player, and paints
                        // its FrameLayout parent black behind the video.
                        ViewParent parent = ((GSYVideoPlayer) objects[1]).getParent();
                        if (parent instanceof FrameLayout) {
                            FrameLayout frameLayout = (FrameLayout) parent;
                            Log.e(TAG, "onEnterFullscreen: ");
                            frameLayout.setBackgroundColor(Color.BLACK);
                        }
                    }
                });

                // Hides the title and back button in the inline list view.
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                // Replaces the default fullscreen handling with resolveFullBtn.
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });

            } else {
                // Without play info the player is built with an empty URL and a thumbnail that has
                // no image loaded, and none of the callbacks or button overrides above are
                // attached.
                gsyVideoOptionBuilder
                        .setThumbImageView(imageView)
                        .setUrl("")
                        .setVideoTitle(item.getTitle())
                        .setPlayTag(TAG)
                        .setPlayPosition(helper.getAdapterPosition())
                        .build(gsyVideoPlayer);
            }
            // The comment view is shown only when the value is exactly 1; any other value hides
            // it.
            int allowComment = item.getAllowComment();
            tvComment.setVisibility(allowComment == 1 ? View.VISIBLE : View.GONE);
            int likesSupport = item.getLikesSupport();

            // The like icon and the like count are both shown only when likesSupport is 1.
            itemSb.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);
            tvZan.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);

            // The item is copied into a Content object because the open, share and like handlers
            // all take a Content.
            content.setTitle(item.getTitle());
            content.setSubtitle(item.getSubtitle());
            content.setId(item.getId());
            content.setContentId(item.getContentId());
            content.setYiwen_id(item.getYiwen_id());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setContentType(item.getContentType());
            content.setTopCount(item.getTopCount());
            content.setPublishTime(item.getPublishTimeStr());
            content.setSubtitle(item.getSubtitle());
            content.setShareUrl(item.getShareUrl());
            content.setSource(item.getSource());
            content.setImgUrl(item.getSmallPicUrl());
            content.setCommentCount(item.getCommentCount());
            content.setLikesSupport(likesSupport);
            content.setContent_type(item.getContent_type());
            content.setColumnName(item.getColumnName());
            content.setKeyWord(item.getKeyword());
            content.setIsOriginal(item.getIs_original());
            String likeType = item.getLikeType();
            // When the like type is empty it falls back to "09".
            content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
            tvTime.setText(item.getPublishTimeStr());
            // Connects the like icon and count to this content; its subscriptions go into the
            // shared disposable.
            TopHandler.easyTop(mDisposable, this.getContext(), content.toTop(), itemSb, tvZan, null);
            // A count of zero shows empty text rather than "0".
            if (content.getCommentCount() == 0) {
                tvComment.setText("");
            } else {
                tvComment.setText(content.getCommentCount() + "");
            }
            tvTitle.setTag(content);
            // Releasing the player first stops inline playback before the detail screen opens;
            // afterwards the title is styled as read.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gsyVideoPlayer != null) {
                        gsyVideoPlayer.release();
                    }
                    OpenHandler.openContent(MediaRecommedListVideoBinder.this.getContext(), content);
                    ViewUtils.listAreadyRed(content, tvTitle);
                }
            });

            gsyVideoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener() {
                @Override
                public void shown(View view, boolean isShow) {
                    Log.e(TAG, "shown: ====" + isShow);
                }
            });
            // The center start button starts playback directly.
            gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gsyVideoPlayer.startPlayLogic();
                }
            });
            iv_pl.setTag(content);
            // Behaves the same as the title click: release the player, open the content, then mark
            // the title as read.
            iv_pl.setOnClickListener(v -> {
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.release();
                }
                OpenHandler.openContent(getContext(), content);
                ViewUtils.listAreadyRed(content, tvTitle);
            });
            tvComment.setTag(content);
            // Behaves the same as the title click, using the comment count view.
            tvComment.setOnClickListener(v -> {
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.release();
                }
                OpenHandler.openContent(getContext(), content);
                ViewUtils.listAreadyRed(content, tvTitle);
            });
            tvShare.setTag(content);
            // Opening the share dialog leaves the player running.
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openShareDialog(MediaRecommedListVideoBinder.this.getContext(), content, 0);
                }
            });
            helper.itemView.setTag(content);
            // A click on the whole row reads Content back from the view's tag, which was set just
            // above to the same object, and marks the title through titleAreadyRead; unlike the
            // other click targets, it does not release the player.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content tagContent = (Content) v.getTag();
                    OpenHandler.openContent(MediaRecommedListVideoBinder.this.getContext(), tagContent);
                    ViewUtils.titleAreadyRead(content, tvTitle);

                }
            });
        }


    }

    /**
     * The two true arguments ask GSY to hide the action bar and the status bar while in the
     * fullscreen window.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(this.getContext(), true, true);
    }

    /**
     * Layout inflated for each video row.
     */
    @Override
    public int getLayoutId() {
        return R.layout.common_video_item;
    }


}
