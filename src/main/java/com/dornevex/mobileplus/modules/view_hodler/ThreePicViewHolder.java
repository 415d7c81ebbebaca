/*
 * Binds one news item to a row of up to three thumbnails, along with the title, tag, image count,
 * source, time, comment count, play count and audio button. The constructor injects the annotated
 * views through xUtils, and setContent must run after it. setContent reads the Content, picks an
 * image source from pictureUrls or images, and pushes each value into its view, mostly through
 * ViewUtils helpers. The only state kept between binds is commentNumHide. Each branch that loads
 * pictures also sets every thumbnail's visibility, so a recycled row does not keep a stale third
 * image.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Descrption:三图新闻
 */
public class ThreePicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView title;//文章标题
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;
    @ViewInject(R.id.image1)
    private ImageView image1;//左边一图
    @ViewInject(R.id.image2)
    private ImageView image2;//中间一图
    @ViewInject(R.id.image3)
    private ImageView image3;//右边一图
    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;//图片数量
    @ViewInject(R.id.tv_source)
    private TextView sourceTV;//文章来源
    @ViewInject(R.id.tv_day)
    private TextView timeTV;//时间
    @ViewInject(R.id.tv_command)
    private TextView commandTV;//评论数
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;//tag 标签
    @ViewInject(R.id.tv_tag_2)
    private TextView tagTV2;
    @ViewInject(R.id.iv_flag_link)
    ImageView ivFlagLink;//链接标识
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;//标签
    @ViewInject(R.id.tv_glance_count_right)
    TextView tvGlanceCount;
    @ViewInject(R.id.ll_glance_container_right)
    LinearLayout ll_glance_container_right;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    /**
     * When true, the comment count is shown; when false, it is hidden (see the end of setContent).
     * It is only overwritten when a style bean is passed, so a bind with a null bean reuses the
     * previous bind's value.
     */
    private boolean commentNumHide;


    public ThreePicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * The disposable is only passed on to the audio button helper, and mContext is used for the
     * Glide loads and the gray tag color.
     */
    public void setContent(CompositeDisposable disposable, final Content content, final Context mContext, ColumnTheme.ModInfoStyleBean modInfoStyleBean) {
        if (modInfoStyleBean != null) {
            commentNumHide = modInfoStyleBean.getModInfoListStyle().isCommentNumHide();
        }

        ViewUtils.ShowTitleNoTag(content, title);
        ViewUtils.listAreadyRed(content,title);
        tvTagName.setText(content.getTagName());

        GrayUitls.setTextColorGray(tvTagName, mContext);

        // The count text is always set, for example 5 gives "5图", but the view is hidden when the
        // count is 0.
        int showType = content.getImgCount();
        imags_numTV.setVisibility(showType == 0 ? View.GONE : View.VISIBLE);
        imags_numTV.setText(showType + "图");
        ViewUtils.showType(content, tagTV2, ivFlagLink);


        // The play count row shows only when the app-wide theme flag equals 1; any other value
        // hides it.
        if (AppThemeManager.getInstance().getShowPlayCountGlobalFlag() == 1) {
            ll_glance_container_right.setVisibility(View.VISIBLE);
            int playCount = content.getPlayCount();
            ViewUtils.showPlayCount(tvGlanceCount, content, playCount);
        } else {
            ll_glance_container_right.setVisibility(View.GONE);
        }

        // When both lists exist, the longer one supplies the pictures and a tie goes to
        // pictureUrls. For example, 2 URLs and 3 images shows three Image thumbnails, while 3 and
        // 3 uses the URLs. When only one list is present it is used alone, and when neither is,
        // the strip is hidden.
        List<String> content_pictureUrls = content.getPictureUrls();
        List<Image> images = content.getImages();
        if (content_pictureUrls != null && images != null) {
            // Both lists are empty, so there is nothing to show and the whole strip is hidden.
            if (content_pictureUrls.isEmpty() && images.isEmpty()) {
                imageLinearLayout.setVisibility(View.GONE);
            } else if (content_pictureUrls.size() > images.size() || content_pictureUrls.size() == images.size()) {
                // In this branch the URL list is at least as long as the image list and not both
                // are empty, so it holds at least one URL. Sizes 1 and 2 show that many
                // thumbnails, and the final else means 3 or more, of which only the first three
                // are loaded.
                if (content_pictureUrls.size() == 1) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    String url = content_pictureUrls.get(0);
                    GlideUtils.loaderGifORImage(mContext, url, image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                } else if (content_pictureUrls.size() == 2) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    String url = content_pictureUrls.get(0);
                    GlideUtils.loaderGifORImage(mContext, url, image1);
                    image2.setVisibility(View.VISIBLE);
                    String url1 = content_pictureUrls.get(1);
                    GlideUtils.loaderGifORImage(mContext, url1, image2);

                    image3.setVisibility(View.GONE);
                } else {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    String url = content_pictureUrls.get(0);
                    GlideUtils.loaderGifORImage(mContext, url, image1);
                    image2.setVisibility(View.VISIBLE);
                    String url1 = content_pictureUrls.get(1);
                    String url2 = content_pictureUrls.get(2);

                    GlideUtils.loaderGifORImage(mContext, url1, image2);
                    GlideUtils.loaderGifORImage(mContext, url2, image3);

                    image3.setVisibility(View.VISIBLE);
                }
            } else if (content_pictureUrls.size() < images.size()) {

                // Here the image list is strictly longer, so it has at least one entry. Each Image
                // uses its small URL and falls back to the large one when the small one is empty.
                // A list longer than three still shows only the first three.
                if (images.size() == 1) {
                    String url = images.get(0).getImgUrl();
                    String bigUrl = images.get(0).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url) ? bigUrl : url, image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                } else if (images.size() == 2) {
                    String url = images.get(0).getImgUrl();
                    String bigUrl = images.get(0).getImgUrlBig();
                    String url1 = images.get(1).getImgUrl();
                    String bigUrl1 = images.get(1).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url) ? bigUrl : url, image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url1) ? bigUrl1 : url1, image2);
                    image3.setVisibility(View.GONE);
                } else if (images.size() >= 3) {
                    String url = images.get(0).getImgUrl();
                    String bigUrl = images.get(0).getImgUrlBig();
                    String url1 = images.get(1).getImgUrl();
                    String bigUrl1 = images.get(1).getImgUrlBig();
                    String url2 = images.get(2).getImgUrl();
                    String bigUrl2 = images.get(2).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url) ? bigUrl : url, image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url1) ? bigUrl1 : url1, image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url2) ? bigUrl2 : url2, image3);

                }
            } else {
                imageLinearLayout.setVisibility(View.VISIBLE);
            }
        } else if (content_pictureUrls == null && images != null) {
            // Without a URL list, the Image list is used with the same small-then-large fallback;
            // an empty list hides the strip.
            if (images.size() == 1) {
                String url = images.get(0).getImgUrl();
                String bigUrl = images.get(0).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url) ? bigUrl : url, image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            } else if (images.size() == 2) {
                String url = images.get(0).getImgUrl();
                String bigUrl = images.get(0).getImgUrlBig();

                String url1 = images.get(1).getImgUrl();
                String bigUrl1 = images.get(1).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url) ? bigUrl : url, image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url1) ? bigUrl1 : url1, image2);
                image3.setVisibility(View.GONE);
            } else if (images.size() >= 3) {
                String url = images.get(0).getImgUrl();
                String bigUrl = images.get(0).getImgUrlBig();
                String url1 = images.get(1).getImgUrl();
                String bigUrl1 = images.get(1).getImgUrlBig();

                String url2 = images.get(2).getImgUrl();
                String bigUrl2 = images.get(2).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url) ? bigUrl : url, image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url1) ? bigUrl1 : url1, image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url2) ? bigUrl2 : url2, image3);

            } else {
                imageLinearLayout.setVisibility(View.GONE);
            }

        } else if (content_pictureUrls != null && images == null) {
            // With only URLs, 0 hides the strip, 1 and 2 show that many thumbnails, and 3 or more
            // show the first three.
            if (content_pictureUrls.isEmpty()) {
                imageLinearLayout.setVisibility(View.GONE);
            } else if (content_pictureUrls.size() == 1) {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                String url = content_pictureUrls.get(0);
                GlideUtils.loaderGifORImage(mContext, url, image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            } else if (content_pictureUrls.size() == 2) {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                String url = content_pictureUrls.get(0);
                GlideUtils.loaderGifORImage(mContext, url, image1);
                image2.setVisibility(View.VISIBLE);
                String url1 = content_pictureUrls.get(1);
                GlideUtils.loaderGifORImage(mContext, url1, image2);

                image3.setVisibility(View.GONE);
            } else {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                String url = content_pictureUrls.get(0);
                GlideUtils.loaderGifORImage(mContext, url, image1);
                image2.setVisibility(View.VISIBLE);
                String url1 = content_pictureUrls.get(1);
                String url2 = content_pictureUrls.get(2);
                GlideUtils.loaderGifORImage(mContext, url1, image2);
                GlideUtils.loaderGifORImage(mContext, url2, image3);
                image3.setVisibility(View.VISIBLE);
            }

        } else {
            imageLinearLayout.setVisibility(View.GONE);
        }
        // Source, time and tag text are delegated to ViewUtils, and the audio button helper later
        // also receives the caller's CompositeDisposable.
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowTime(content, timeTV);
        // A true flag shows the count through ViewUtils; false hides the view outright.
        if (commentNumHide) {
            ViewUtils.ShowCommentAmount(content, commandTV);
        } else {
            commandTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(content, tagTV);


        ViewUtils.showAudioBtn(disposable, mContext, content, audioPlayIV);
    }
}
