/*
 * Renders a text-only news item. It copies the bean into a Content object and passes it to the
 * shared view helpers for title, read state, play count, source, type tag, time, comments, audio
 * button and stick tag. The Content is kept as the row's tag, so a click opens it and then
 * refreshes the title's read styling.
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
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 普通样式的Binder
 * 正常新闻
 */
public class MediaNewsTextBinder extends QuickItemBinder<ContentBeanNewsText> {
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Handed to the audio-button helper, which ties its work to the caller's lifecycle.
     */
    private final CompositeDisposable mDisposable;

    public MediaNewsTextBinder(CompositeDisposable mDisposable) {
        this.mDisposable = mDisposable;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, ContentBeanNewsText data) {
        TextView tvNoPicTag = viewHolder.getView(R.id.tv_no_pic_tag);
        TextView tvTag2 = viewHolder.getView(R.id.tv_tag_2);
        TextView tvNoPicSource = viewHolder.getView(R.id.tv_no_pic_source);
        TextView tvNoPicCountComment = viewHolder.getView(R.id.tv_no_pic_count_comment);
        TextView tvNoPicTitle = viewHolder.getView(R.id.tv_no_pic_title);
        TextView tvNoPicDay = viewHolder.getView(R.id.tv_no_pic_day);
        TextView tvGlanceCount = viewHolder.getView(R.id.tv_glance_count);
        ImageView imgIconLinkFlag = viewHolder.getView(R.id.iv_flag_link);
        // Null data leaves the recycled row's previous content in place.
        if (data != null) {
            // Unlike the big-picture binder, this Content also carries the source, because the
            // source helper below reads it.
            Content content = new Content();
            content.setId(data.getId());
            content.setYiwen_id(data.getYiwen_id());
            content.setTitle(data.getTitle());
            content.setShareUrl(data.getShareUrl());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            content.setPublishTime(data.getPublishTimeStr());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(data.getCommentCount());
            content.setSource(data.getSource());
            content.setPlayCount(data.getPlayCount());
            content.setContent_type(data.getContent_type());
            content.setColumnName(data.getColumnName());
            content.setKeyWord(data.getKeyword());
            content.setIsOriginal(data.getIs_original());
            tvNoPicTitle.setText(data.getTitle());
            //点击后字色改变
            ViewUtils.titleAreadyRead(content, tvNoPicTitle);
            ViewUtils.showPlayCount(tvGlanceCount, content, data.getPlayCount());
            // The raw source is set first and hidden when empty. The helper call that follows can
            // still adjust the same view using the Content.
            String source = data.getSource();
            tvNoPicSource.setText(source);
            tvNoPicSource.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
            ViewUtils.ShowSource(content, tvNoPicSource);
            // The type helper drives both the second tag and the link-flag icon.
            ViewUtils.showType(content, tvTag2, imgIconLinkFlag);
            ViewUtils.ShowTime(content, tvNoPicDay);
            ViewUtils.ShowCommentAmount(content, tvNoPicCountComment);
            // The read styling for the title is applied when the row is bound.
            ViewUtils.listAreadyRed(content, tvNoPicTitle);
            View audioPlay = viewHolder.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), content, audioPlay);
            ViewUtils.showStickStatus(data.getStickStatus(), tvNoPicTag);
            // The click handler fetches the Content from the tag, so it opens whatever item the
            // row currently shows.
            viewHolder.itemView.setTag(content);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content tag = (Content) v.getTag();
                    OpenHandler.openContent(MediaNewsTextBinder.this.getContext(), tag);
                    // The read styling is reapplied right after opening, so the title changes
                    // colour without waiting for a rebind.
                    ViewUtils.listAreadyRed(content, tvNoPicTitle);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_no_pic;
    }

}
