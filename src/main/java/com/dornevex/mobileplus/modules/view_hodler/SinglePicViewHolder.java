/*
 * Binds one feed item with a single picture into a row that holds two alternative layouts, picture
 * on the left in llHasPic and picture on the right in llHasPicRight. Both layouts are filled with
 * the same title, time, source, image, tags, audio button and view count. Only the visibility of
 * the two containers decides which one the user sees. The column's content style list picks the
 * side and defaults to the left layout. Style values are copied into fields only on binds that
 * pass a style, so otherwise they carry over between binds of a recycled holder.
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
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SinglePicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.iv_photo_play)
    public ImageView photoPlayIv;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.tv_glance_count)
    TextView tvGlanceCount;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.iv_flag_link)
    ImageView ivFlagLink;
    @ViewInject(R.id.tv_tag_2)
    TextView tagTV2;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    @ViewInject(R.id.ll_has_pic)
    public LinearLayout llHasPic;
    @ViewInject(R.id.ll_has_pic_right)
    private LinearLayout llHasPicRight;
    @ViewInject(R.id.layout_photo_right)
    View layout_photo_right;
    @ViewInject(R.id.iv_photo_right_play)
    public ImageView photoRightPlayIv;
    @ViewInject(R.id.iv_photo_right)
    public ImageView photoRightIV;
    @ViewInject(R.id.tv_title_right)
    TextView titleTVRight;
    @ViewInject(R.id.tv_day_right)
    TextView dayRightTV;
    @ViewInject(R.id.tv_source_right)
    TextView sourceRightTV;
    @ViewInject(R.id.tv_count_comment_right)
    TextView commentAcountRightTV;
    @ViewInject(R.id.tv_glance_count_right)
    TextView tvGlanceCountRight;
    @ViewInject(R.id.tv_tag_right)
    TextView tagRightTV;
    @ViewInject(R.id.iv_flag_link_right)
    ImageView ivFlagLinkRight;
    @ViewInject(R.id.tv_tag_2_right)
    TextView tagRightTV2;
    @ViewInject(R.id.ll_glance_container)
    LinearLayout ll_glance_container;
    @ViewInject(R.id.ll_glance_container_right)
    LinearLayout ll_glance_container_right;
    @ViewInject(R.id.tv_tagname_right)
    TextView tvTagNameRight;
    @ViewInject(R.id.tv_audio_play_right)
    View audioPlayRightIV;

    /**
     * These style fields are overwritten only when setContent receives a non-null modInfoStyle;
     * otherwise the values from an earlier bind stay, starting from false, 0 and null.
     */
    private boolean commentNumHide;
    private boolean stickLogoHide;
    private int stickLogoType;
    private int showNum;
    private List<ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX> contentStyles;

    public SinglePicViewHolder(@NonNull View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(CompositeDisposable compositeDisposable, Content content, Context context, ColumnTheme.ModInfoStyleBean modInfoStyle) {
        if (modInfoStyle != null) {
            // getModInfoListStyle() is used without a null check, so a non-null modInfoStyle must
            // carry a list style.
            ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean modInfoListStyleBean = modInfoStyle.getModInfoListStyle();
            contentStyles = modInfoListStyleBean.getContentStyles();
            commentNumHide = modInfoListStyleBean.isCommentNumHide();
            stickLogoHide = modInfoListStyleBean.isStickLogoHide();
            stickLogoType = modInfoListStyleBean.getStickLogoType();
            showNum = modInfoListStyleBean.getShowNum();
        }
        //根据contentStyles决定显示左图还是右图布局，默认左图
        if (contentStyles == null || contentStyles.size() == 0) {
            llHasPicRight.setVisibility(View.GONE);
            llHasPic.setVisibility(View.VISIBLE);
        } else {
            // Scans for the first style entry with content type 5 and style type 1. Its image
            // location 1 means left and any other value means right, and the loop stops there.
            // Each non-matching entry resets to the left layout before moving on, so with no match
            // the left layout stays. Example: entries [type 3, type 5 with style 1 and location 2]
            // first set left, then switch to right and break.
            for (int i = 0; i < contentStyles.size(); i++) {
                ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX item = this.contentStyles.get(i);
                if (item.getContentType() == 5 && item.getContentStyleType() == 1) {
                    if (item.getContentImgLocation() == 1) {//1:左边
                        llHasPicRight.setVisibility(View.GONE);
                        llHasPic.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        llHasPic.setVisibility(View.GONE);
                        llHasPicRight.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                llHasPicRight.setVisibility(View.GONE);
                llHasPic.setVisibility(View.VISIBLE);
            }
        }
        //标题
        ViewUtils.ShowTitleNoTag(content, titleTVRight);
        // Both titles and their read-state styling are set, so the text is correct whichever
        // container is visible.
        ViewUtils.ShowTitleNoTag(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTVRight);
        ViewUtils.listAreadyRed(content, titleTV);
        //是否显示浏览量
        int showPlayCountGlobalFlag = AppThemeManager.getInstance().getShowPlayCountGlobalFlag();
        // Global flag 1 shows the view count on the left. The same flag is tested again further
        // down for the right container.
        if (showPlayCountGlobalFlag == 1) {
            ll_glance_container.setVisibility(View.VISIBLE);
            int playCount = content.getPlayCount();
            ViewUtils.showPlayCount(tvGlanceCount, content, playCount);
        } else {
            ll_glance_container.setVisibility(View.GONE);
        }
        //都设置
        String imgUrl = content.getImgUrl(0);
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        layout_photo.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        int contentType = content.getContentType();
        // The play overlay on both photos appears only for content type 9. It is hidden for every
        // other type, so a recycled row does not keep it.
        photoRightPlayIv.setVisibility(contentType == 9 ? View.VISIBLE : View.GONE);
        photoPlayIv.setVisibility(contentType == 9 ? View.VISIBLE : View.GONE);
        if (contentType == 8) {
            commentAcountTV.setVisibility(View.GONE);
            commentAcountRightTV.setVisibility(View.GONE);
        } else {
            if (commentNumHide) {
                commentAcountTV.setVisibility(View.GONE);
                commentAcountRightTV.setVisibility(View.GONE);
                ViewUtils.ShowCommentAmount(content, commentAcountTV);
                ViewUtils.ShowCommentAmount(content, commentAcountRightTV);
            } else {
                commentAcountTV.setVisibility(View.GONE);
                commentAcountRightTV.setVisibility(View.GONE);
            }
        }
        //左边
        ViewUtils.showType(content,tagTV2, ivFlagLink);
        ViewUtils.showTAG(content, tagTV);
        ViewUtils.showAudioBtn(compositeDisposable, context, content, audioPlayIV);//显示可听按钮
        //右边
        layout_photo_right.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        ViewUtils.ShowSource(content, sourceRightTV);
        GlideUtils.loaderGifORImage(context, imgUrl, photoRightIV);
        ViewUtils.showType(content,tagRightTV2, ivFlagLinkRight);
        ViewUtils.showTAG(content, tagRightTV);
        ViewUtils.ShowTime(content, dayRightTV);
        ViewUtils.showAudioBtn(compositeDisposable, context, content, audioPlayRightIV);//显示可听按钮
        tvTagNameRight.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagNameRight, context);

        // Same global flag 1 rule as the left container, so both sides always agree on showing the
        // view count.
        if (showPlayCountGlobalFlag == 1) {
            ll_glance_container_right.setVisibility(View.VISIBLE);
            int playCount = content.getPlayCount();
            ViewUtils.showPlayCount(tvGlanceCountRight, content, playCount);
        } else {
            ll_glance_container_right.setVisibility(View.GONE);
        }
    }
}
