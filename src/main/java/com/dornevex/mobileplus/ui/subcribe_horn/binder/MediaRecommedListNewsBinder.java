/*
 * Binds a media-account news item with one picture into com_item_single_pic. convert picks one
 * thumbnail URL, falling back from the small picture to the first entry of the image list, and
 * hides the photo area when neither gives a URL. It then copies the item into a new Content used
 * by ViewUtils for the title, read state, play count, time, source, comment count, audio button,
 * top status and type tags. The Content is set as the item view's tag so the click listener can
 * open it and then mark the title read.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNews;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * @describe 媒体号单图新闻的列表item
 */

public class MediaRecommedListNewsBinder extends QuickItemBinder<ContentBeanNews> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CompositeDisposable mDisposable;

    /**
     * The container is kept as given and passed to every row's audio button.
     */
    public MediaRecommedListNewsBinder(CompositeDisposable mDisposable) {
        this.mDisposable = mDisposable;
    }


    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_single_pic;

    }


    @Override
    public void convert(BaseViewHolder helper, ContentBeanNews data) {
        // Views are looked up only inside the null check, so null data leaves the recycled row
        // untouched.
        if (data != null) {
            TextView mTvTag = helper.getView(R.id.tv_tag);
            TextView mTvTag2 = helper.getView(R.id.tv_tag_2);
            TextView mTvTag2Right = helper.getView(R.id.tv_tag_2_right);

            TextView mTvSource = helper.getView(R.id.tv_source);
            TextView mTvCommandCount = helper.getView(R.id.tv_count_comment);
            TextView mTvTitle = helper.getView(R.id.tv_title);
            TextView mTvDay = helper.getView(R.id.tv_day);
            TextView tvPlayCount = (TextView) helper.getView(R.id.tv_glance_count);

            ImageView iv_flag_link = helper.getView(R.id.iv_flag_link);
            ImageView iv_flag_linkRight = helper.getView(R.id.iv_flag_link_right);


            String smallPicUrl = data.getSmallPicUrl();
            // Example: an empty small picture with an image list [a, b] yields a; with a null or
            // empty list the value stays as it was and the photo area is hidden below.
            if (StringUtil.isEmpty(smallPicUrl)) {
                List<ContentBean.ImgListBean> imgList = data.getImgList();
                if (imgList != null && imgList.size() > 0) {
                    smallPicUrl = imgList.get(0).getUrl();
                }
            }

            View layoutPhoto = helper.getView(R.id.layout_photo);
            // Visibility is set for both outcomes so a recycled row never keeps an old photo area,
            // while the rounded load call runs even when the URL is empty.
            layoutPhoto.setVisibility(StringUtil.isEmpty(smallPicUrl) ? View.GONE : View.VISIBLE);
            GlideUtils.loaderRoundImage(smallPicUrl, (ImageView) helper.getView(R.id.iv_photo), 2);


            final Content content = new Content();
            content.setId(data.getId());
            content.setYiwen_id(data.getYiwen_id());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            content.setTitle(data.getTitle());
            content.setShareUrl(data.getShareUrl());
            content.setPublishTime(data.getPublishTimeStr());
            // fromFlag and isSpecialContent both get the MEDIA flag value.
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(data.getCommentCount());
            content.setSource(data.getSource());
            content.setPlayCount(data.getPlayCount());
            content.setKeyWord(data.getKeyword());
            content.setIsOriginal(data.getIs_original());
            content.setContent_type(data.getContent_type());
            content.setColumnName(data.getColumnName());

            mTvTitle.setText(data.getTitle());//设置标题
            ViewUtils.titleAreadyRead(content, mTvTitle);
            ViewUtils.showPlayCount(tvPlayCount,content,data.getPlayCount());
            ViewUtils.ShowTime(content,mTvDay);
            ViewUtils.ShowSource(content, mTvSource);
            ViewUtils.ShowCommentAmount(content, mTvCommandCount);

            View audioPlayView = helper.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), content, audioPlayView);//显示播放音频按钮
            ViewUtils.showStickStatus(data.getStickStatus(), mTvTag);//置顶
            // The same Content goes to both the left and right tag and link-icon pairs; what each
            // pair shows is decided inside ViewUtils.showType.
            ViewUtils.showType(content, mTvTag2, iv_flag_link);//显示类型标记
            ViewUtils.showType(content, mTvTag2Right, iv_flag_linkRight);//显示类型标记
            // The tag carries this item's Content so the listener can read it from the clicked
            // view.
            helper.itemView.setTag(content);
            helper.itemView.setOnClickListener(new View.OnClickListener() {//设置点击事件
                @Override
                public void onClick(View v) {
                    Content tag = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), tag);
                    // Marking the title read follows the open call and uses the Content and title
                    // view captured at bind time.
                    ViewUtils.listAreadyRed(content, mTvTitle);
                }
            });
        }
    }

}
