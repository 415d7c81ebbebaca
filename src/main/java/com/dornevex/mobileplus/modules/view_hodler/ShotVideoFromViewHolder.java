/*
 * Binds one feed item to a list row whose picture slot shows either a short video's cover or an
 * article's large image. The constructor fills the view fields by xUtils injection, and setContent
 * then sets title, source, time and tag name through ViewUtils and GrayUitls helpers. Views are
 * switched visible or gone by the item's content type, a column style flag and a global theme
 * flag. Every branch resets the views it toggles, because a recycled holder may still show the
 * state of an earlier item.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShotVideoFromViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;
    @ViewInject(R.id.tv_source)
    private TextView tv_source;
    @ViewInject(R.id.tv_day)
    private TextView tv_time;
    @ViewInject(R.id.pic_layout)
    View viewPicParent;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;//评论数

    @ViewInject(R.id.ll_glance_container)
    private LinearLayout ll_glance_container;
    @ViewInject(R.id.tv_glance_count)
    TextView tvGlanceCount;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.iv_flag_link)
    ImageView ivFlagLink;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;//栏目名称
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;//音频播放按钮

    @ViewInject(R.id.ll_container)
    LinearLayout llContainer;
    @ViewInject(R.id.ad_icon)
    TextView adIcon;

    public ShotVideoFromViewHolder(@NonNull View itemView) {
        super(itemView);
        // Looks up each @ViewInject field in itemView by its resource id, so the inflated layout
        // must contain all of these ids before setContent can use them.
        x.view().inject(this, itemView);
    }

    /**
     * Kept as a field, so when setContent gets a null modInfoStyle the value from the previous
     * bind of this recycled holder is reused, and it is false before any style has been seen.
     */
    private boolean commentNumHide;

    public void setContent(CompositeDisposable compositeDisposable, Content content, Context context,ColumnTheme.ModInfoStyleBean modInfoStyle) {
        if (modInfoStyle != null) {
            commentNumHide = modInfoStyle.getModInfoListStyle().isCommentNumHide();
        }
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        ViewUtils.ShowTitleNoTag(content, tv_item_title);
        ViewUtils.listAreadyRed(content, tv_item_title);
        ViewUtils.ShowSource(content, tv_source);
        ViewUtils.ShowTime(content, tv_time);
        // Type 8 rows hide the title and llContainer and show the ad marker instead. Other rows
        // restore all three, so an ad state left on a recycled holder is cleared.
        if (content.getContentType() == 8) {
            tv_item_title.setVisibility(View.GONE);
            adIcon.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
        } else {
            // The comment count is shown only when commentNumHide is true; when it is false the
            // count view is hidden.
            if (commentNumHide) {
                commentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(content, commentAcountTV);
            } else {
                commentAcountTV.setVisibility(View.GONE);
            }
            tv_item_title.setVisibility(View.VISIBLE);
            adIcon.setVisibility(View.GONE);
            llContainer.setVisibility(View.VISIBLE);
        }

        ViewUtils.showAudioBtn(compositeDisposable, context, content, audioPlayIV);//显示音频按钮
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // A non-null play info picks the video cover, otherwise the article's big image. Either
        // way an empty URL collapses the whole picture parent, while the loader is still called
        // with that URL.
        if (playInfoBean != null) {//短视频
            String coverUrl = playInfoBean.getCoverUrl();//设置封面图
            viewPicParent.setVisibility(StringUtil.isEmpty(coverUrl) ? View.GONE : View.VISIBLE);
            GlideUtils.loaderImage(context, coverUrl, image);
        } else {//文章
            String imgUrlBig = content.getImgUrlBig();//设置文章封面图
            viewPicParent.setVisibility(StringUtil.isEmpty(imgUrlBig) ? View.GONE : View.VISIBLE);
            GlideUtils.loaderImage(context, imgUrlBig, image);
        }

        //是否显示浏览量
        int showPlayCountGlobalFlag = AppThemeManager.getInstance().getShowPlayCountGlobalFlag();
        // Only a global flag of exactly 1 shows the view count; 0 or any other value hides its
        // container.
        if (showPlayCountGlobalFlag == 1) {
            ll_glance_container.setVisibility(View.VISIBLE);
            int playCount = content.getPlayCount();
            ViewUtils.showPlayCount(tvGlanceCount, content, playCount);
        } else {
            ll_glance_container.setVisibility(View.GONE);
        }
    }
}
