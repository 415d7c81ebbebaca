/*
 * Binds a media-account gallery item into one row of base_photoset_item5, showing three images,
 * the picture total, the title, a source-or-time label, the comment count and, when enabled
 * app-wide, a play count. convert loads the three images straight from the item by index 0 to 2,
 * then copies the item's fields into a new Content that the ViewUtils helpers read and that
 * becomes the item view's tag. Clicking the row opens that Content through OpenHandler and then
 * marks its title read.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanGallery;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.FontScaleUtil;

/**
 * @describe 媒体号组图新闻的列表item
 */

public class MediaRecommedListGalleryBinder extends QuickItemBinder<ContentBeanGallery> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * No disposable is taken here; this row never calls showAudioBtn.
     */
    public MediaRecommedListGalleryBinder() {
    }


    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_photoset_item5;

    }


    @Override
    public void convert(BaseViewHolder holder, ContentBeanGallery data) {
        LinearLayout img_layout = holder.getView(R.id.img_layout);
        ImageView mImage1 = holder.getView(R.id.image1);
        ImageView mImage2 = holder.getView(R.id.image2);
        ImageView mImage3 = holder.getView(R.id.image3);
        TextView mTvTitle = holder.getView(R.id.tv_title);
        TextView mTvDay = holder.getView(R.id.tv_day);
        TextView mTvCommand = holder.getView(R.id.tv_command);
        TextView mTvTag = holder.getView(R.id.tv_tag);
        TextView tvImgsNum = holder.getView(R.id.tv_imags_num);
        TextView tvPlayCount = (TextView) holder.getView(R.id.tv_glance_count);
        LinearLayout llGlanceContainer = (LinearLayout) holder.getView(R.id.ll_glance_container);
        if (data != null) {
            mTvTitle.setText(data.getTitle());
            FontScaleUtil.setFontScaleStandardSize(mTvTitle);
            // The label is the picture total plus 图, so 12 becomes "12图"; unlike the three-picture
            // binder, no content type check applies and its visibility is never changed here.
            tvImgsNum.setText(data.getPicTotal() + "图");
            // Images are requested by index without checking how many the item holds, so what an
            // index past the end yields is up to getImgUrl.
            GlideUtils.loaderGifORImage(getContext(), data.getImgUrl(0), mImage1);
            GlideUtils.loaderGifORImage(getContext(), data.getImgUrl(1), mImage2);
            GlideUtils.loaderGifORImage(getContext(), data.getImgUrl(2), mImage3);
            final Content contentBase = new Content();
            contentBase.setTitle(data.getTitle());
            contentBase.setSubtitle(data.getSubtitle());
            contentBase.setShareUrl(data.getShareUrl());
            contentBase.setYiwen_id(data.getYiwen_id());
            contentBase.setId(data.getId());
            contentBase.setContentId(data.getContentId());
            // fromFlag and isSpecialContent both get the MEDIA flag value, matching the other
            // media binders.
            contentBase.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setContentType(data.getContentType());
            contentBase.setPublishTime(data.getPublishTimeStr());
            contentBase.setCommentCount(data.getCommentCount());
            contentBase.setSource(data.getSource());
            contentBase.setPlayCount(data.getPlayCount());
            contentBase.setContent_type(data.getContent_type());
            contentBase.setColumnName(data.getColumnName());
            contentBase.setKeyWord(data.getKeyword());
            contentBase.setIsOriginal(data.getIs_original());
            // One tv_day label carries either the source or the time, and ViewUtils chooses
            // between them from the Content.
            ViewUtils.ShowSourceOrTime(contentBase, mTvDay);
            ViewUtils.titleAreadyRead(contentBase, mTvTitle);
            // The play count container shows only when the app-wide flag equals 1; any other value
            // hides it and skips filling the count. Both branches set visibility so a recycled row
            // does not keep the previous state.
            if (AppThemeManager.getInstance().getShowPlayCountGlobalFlag() == 1) {
                llGlanceContainer.setVisibility(View.VISIBLE);
                ViewUtils.showPlayCount(tvPlayCount,contentBase,data.getPlayCount());
            } else {
                llGlanceContainer.setVisibility(View.GONE);
            }
            ViewUtils.ShowCommentAmount(contentBase, mTvCommand);
            // The listener reads the Content back from the clicked view rather than from the loop
            // of binds, so each row opens its own item.
            holder.itemView.setTag(contentBase);
            holder.itemView.setOnClickListener(new View.OnClickListener() {//设置点击事件
                @Override
                public void onClick(View v) {
                    Content content = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), content);
                    // Read marking uses the Content and title view captured at bind time and runs
                    // after the open call.
                    ViewUtils.listAreadyRed(contentBase, mTvTitle);
                }
            });
        }
    }

}
