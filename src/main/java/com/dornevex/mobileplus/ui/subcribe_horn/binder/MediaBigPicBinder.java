/*
 * Renders a big-picture news item. It copies the bean's fields into a Content object, which feeds
 * the shared view helpers for title, read state, play count, time, comments, stick tag and audio
 * button. The same Content is stored as the row's tag and opened on click.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 图片新闻（大图）
 */
public class MediaBigPicBinder extends QuickItemBinder<ContentBeanBigPic> {
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Passed to the audio-button helper, so any subscriptions it creates are owned by the caller's
     * container.
     */
    private final CompositeDisposable mDisposable;

    public MediaBigPicBinder(CompositeDisposable mDisposable) {
        this.mDisposable = mDisposable;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, ContentBeanBigPic data) {
        ImageView ivPhoto = viewHolder.getView(R.id.iv_photo);
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        TextView tvDay = viewHolder.getView(R.id.tv_day);
        TextView tvSource = viewHolder.getView(R.id.tv_source);
        TextView tvCountComment = viewHolder.getView(R.id.tv_count_comment);
        TextView tvTag = viewHolder.getView(R.id.tv_tag);
        TextView tvGlanceCount = viewHolder.getView(R.id.tv_glance_count);
        // With null data, nothing is rebound and the views keep whatever the recycled row last
        // showed.
        if (data != null) {
            // A fresh Content per bind acts as the single model for every helper below and for the
            // click handler.
            Content contentType = new Content();
            contentType.setId(data.getId());
            contentType.setYiwen_id(data.getYiwen_id());
            contentType.setContentId(data.getContentId());
            contentType.setContentType(data.getContentType());
            contentType.setTitle(data.getTitle());
            contentType.setShareUrl(data.getShareUrl());
            contentType.setPublishTime(data.getPublishTimeStr());
            // Both the origin flag and the special-content field get the media flag value.
            contentType.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            contentType.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            contentType.setCommentCount(data.getCommentCount());
            contentType.setPlayCount(data.getPlayCount());
            contentType.setContent_type(data.getContent_type());
            contentType.setColumnName(data.getColumnName());
            contentType.setKeyWord(data.getKeyword());
            contentType.setIsOriginal(data.getIs_original());
            tvTitle.setText(data.getTitle());
            //点击后字色改变
            ViewUtils.titleAreadyRead(contentType, tvTitle);
            ViewUtils.showPlayCount(tvGlanceCount, contentType, data.getPlayCount());
            ContentBean.ChannelJsonBean channelJson = data.getChannelJson();
            // Without a channel, tvSource is cleared and hidden.
            if (channelJson != null) {
                String channelName = channelJson.getName();
                tvSource.setText(channelName);
                // A channel whose name is empty, e.g. "", is hidden rather than shown blank.
                tvSource.setVisibility(TextUtils.isEmpty(channelName) ? View.GONE : View.VISIBLE);
            } else {
                tvSource.setText(null);
                tvSource.setVisibility(View.GONE);
            }
            ViewUtils.ShowTime(contentType, tvDay);
            // The picture container is hidden when the small-picture URL is empty. The Glide load
            // below still runs with that URL either way.
            boolean picShow = !TextUtils.isEmpty(data.getSmallPicUrl());
            viewHolder.getView(R.id.pic_layout).setVisibility(picShow ? View.VISIBLE : View.GONE);
            GlideUtils.loaderImage(getContext(), data.getSmallPicUrl(), ivPhoto);
            ViewUtils.ShowCommentAmount(contentType, tvCountComment);
            ViewUtils.showStickStatus(data.getStickStatus(), tvTag);
            // The click handler reads the Content back from the view tag, so a recycled row opens
            // the item it was most recently bound to, not the one captured at creation.
            viewHolder.itemView.setTag(contentType);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content = (Content) v.getTag();
                    OpenHandler.openContent(MediaBigPicBinder.this.getContext(), content);
                }
            });
            View audioPlay = viewHolder.getView(R.id.tv_audio_play);
            // Uses the shared disposable container and the same Content to decide and wire the
            // audio button.
            ViewUtils.showAudioBtn(mDisposable, getContext(), contentType, audioPlay);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_big_pic;
    }

}
