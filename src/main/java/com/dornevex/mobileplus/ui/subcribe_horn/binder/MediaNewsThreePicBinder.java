/*
 * Binds a media-account news item that carries three pictures into one list row built from
 * com_item_three_pic. convert looks up the row's views, copies the item's fields into a new
 * Content, and passes that Content to ViewUtils helpers that fill the title, read state, play
 * count, time, comment count, audio button and tags. The same Content is stored as the item view's
 * tag, and the click listener reads it back to open the item and then mark the title read. The
 * CompositeDisposable given to the constructor is handed to ViewUtils.showAudioBtn on every bind.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * @describe 媒体号三图新闻的列表item
 */

public class MediaNewsThreePicBinder extends QuickItemBinder<ContentBeanNewsThreePic> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CompositeDisposable mDisposable;

    /**
     * The container is kept as given and shared by every row's audio button, so its lifetime
     * belongs to whoever passed it in.
     */
    public MediaNewsThreePicBinder(CompositeDisposable mDisposable) {
        this.mDisposable = mDisposable;
    }


    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_three_pic;

    }


    @Override
    public void convert(BaseViewHolder holder, ContentBeanNewsThreePic data) {
        ImageView mImage1 = holder.getView(R.id.image1);
        ImageView mImage2 = holder.getView(R.id.image2);
        ImageView mImage3 = holder.getView(R.id.image3);
        TextView mTvTitle = holder.getView(R.id.tv_title);
        TextView mTvDay = holder.getView(R.id.tv_day);
        TextView mTvSource = holder.getView(R.id.tv_source);
        TextView mTvCommand = holder.getView(R.id.tv_command);
        TextView mTvTag = holder.getView(R.id.tv_tag);
        TextView mTvTag2 = holder.getView(R.id.tv_tag_2);
        TextView tvImgsNum = holder.getView(R.id.tv_imags_num);
        LinearLayout imgLayout = holder.getView(R.id.img_layout);
        final TextView tvPlayCountRight = (TextView) holder.getView(R.id.tv_glance_count_right);

        if (data != null) {
            // A fresh Content per bind keeps the tag and click handler tied to this item; fromFlag
            // and isSpecialContent both get the MEDIA flag value.
            final Content content = new Content();
            content.setId(data.getId());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            content.setYiwen_id(data.getYiwen_id());
            content.setTitle(data.getTitle());
            content.setShareUrl(data.getShareUrl());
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
            mTvTitle.setText(data.getTitle());
            ViewUtils.titleAreadyRead(content, mTvTitle);
            ViewUtils.showPlayCount(tvPlayCountRight, content, data.getPlayCount());
            // The label is the picture total followed by 图, so a total of 5 gives "5图"; the text
            // is always written but shown only for content type 6.
            tvImgsNum.setText(data.getPicTotal() + "图");
            if (data.getContentType() == 6) {
                tvImgsNum.setVisibility(View.VISIBLE);
            } else {
                tvImgsNum.setVisibility(View.GONE);
            }
            List<ContentBean.PicListBean> picList = data.getPicList();
            // Only the first three entries are used, so a list of five shows pictures 0 to 2. Each
            // slot is hidden on its own when its URL is empty, yet the load call still runs with
            // that URL.
            if (picList != null && picList.size() >= 3) {

                imgLayout.setVisibility(View.VISIBLE);
                View pic_layout1 = holder.getView(R.id.pic_layout1);
                pic_layout1.setVisibility(TextUtils.isEmpty(picList.get(0).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picList.get(0).getUrl(), mImage1);

                View pic_layout2 = holder.getView(R.id.pic_layout2);
                pic_layout2.setVisibility(TextUtils.isEmpty(picList.get(1).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picList.get(1).getUrl(), mImage2);

                View pic_layout3 = holder.getView(R.id.pic_layout3);
                pic_layout3.setVisibility(TextUtils.isEmpty(picList.get(2).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picList.get(2).getUrl(), mImage3);
            } else {

                // A null list or a list with fewer than three entries hides the row, so a recycled
                // holder does not keep the previous item's images.
                if (picList == null) {
                    imgLayout.setVisibility(View.GONE);
                } else if (picList.size() < 3) {
                    imgLayout.setVisibility(View.GONE);
                }
            }


            String source = data.getSource();

            mTvSource.setText(source);
            // TextUtils.isEmpty is true for both null and "", so either hides the label instead of
            // leaving a blank gap.
            mTvSource.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);


            // These helpers read the Content built above, so it must be fully filled before they
            // run.
            ViewUtils.ShowTime(content, mTvDay);
            ViewUtils.ShowCommentAmount(content, mTvCommand);

            View tvAudioPlay = holder.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), content, tvAudioPlay);
            ViewUtils.showStickStatus(data.getStickStatus(), mTvTag);
            ViewUtils.showType(content, mTvTag2);

            // Storing the Content on the item view lets the listener read the bound item back from
            // the clicked view.
            holder.itemView.setTag(content);
            holder.itemView.setOnClickListener(new View.OnClickListener() {//设置点击事件
                @Override
                public void onClick(View v) {
                    Content tag = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), tag);
                    // The title is marked read after the open call, using the Content and title
                    // view captured at bind time.
                    ViewUtils.listAreadyRed(content, mTvTitle);
                }
            });
        }
    }

}
