/*
 * Binds an audio Content into one of three alternative blocks in the same item view: a text-only
 * block, a block with the picture on the left (LL_has_pic) and one with the picture on the right
 * (LL_has_pic_right). xUtils injects every annotated view in the constructor, so setContent can
 * run only after construction. setContent first copies style settings from the optional
 * modInfoStyleBean into fields. It then picks the block: a missing first image gives text-only,
 * otherwise contentStyles decides the side. In the picture case both picture blocks are filled,
 * and visibility alone decides which one shows.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * description: 音频holder  带图或者不带图 图片样式在右侧
 *
 *
 */
public class AudioViewHolderRightImage extends RecyclerView.ViewHolder {

    @ViewInject(R.id.ll_has_pic)
    LinearLayout LL_has_pic;
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_flag_link)
    ImageView ivFlagLink;
    @ViewInject(R.id.tv_duration)
    TextView durationTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_source)
    TextView tvSource;
    @ViewInject(R.id.tv_source2)
    TextView tvSource2;
    @ViewInject(R.id.tv_source_right)
    TextView tvSourceRight;


    @ViewInject(R.id.ll_glance_container)
    LinearLayout ll_glance_container;
    @ViewInject(R.id.tv_glance_count)
    TextView tvGlanceCount;


    @ViewInject(R.id.ll_has_pic_right)
    LinearLayout LL_has_pic_right;
    @ViewInject(R.id.iv_photo_right)
    ImageView photoIVRight;
    @ViewInject(R.id.tv_title_right)
    TextView titleTVRight;
    @ViewInject(R.id.iv_flag_link_right)
    ImageView ivFlagLinkRight;
    @ViewInject(R.id.tv_duration_right)
    TextView durationTVRight;
    @ViewInject(R.id.tv_day_right)
    TextView dayTVRight;
    @ViewInject(R.id.tv_count_comment_right)
    TextView commentAcountTVRight;
    @ViewInject(R.id.tv_tag_right)
    TextView tagTVRight;

    @ViewInject(R.id.ll_glance_container_right)
    LinearLayout ll_glance_container_right;
    @ViewInject(R.id.tv_glance_count_right)
    TextView tvGlanceCountRight;

    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    /**
     * Style fields are written only when setContent gets a non-null modInfoStyleBean; with null
     * they keep the values from this holder's last bind.
     */
    private boolean commentNumHide;
    /**
     * Ordered style entries that setContent scans to place the picture on the left or right; null
     * or empty means left.
     */
    private List<ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX> contentStyles;
    private int showNum;
    private boolean stickLogoHide;
    private int stickLogoType;

    public AudioViewHolderRightImage(View convertView) {
        super(convertView);
        // Fills every @ViewInject field from convertView; until this runs those fields are null.
        x.view().inject(this,convertView);
    }

    public void setContent(Content content, final Context context, ColumnTheme.ModInfoStyleBean modInfoStyleBean) {
        if (modInfoStyleBean != null){
            ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean modInfoListStyle = modInfoStyleBean.getModInfoListStyle();
            contentStyles = modInfoListStyle.getContentStyles();//显示模式

            commentNumHide = modInfoListStyle.isCommentNumHide();
            stickLogoHide = modInfoListStyle.isStickLogoHide();
            stickLogoType = modInfoListStyle.getStickLogoType();
            showNum =  modInfoListStyle.getShowNum();

        }
        // Only the first image's URL is read; TextUtils.isEmpty treats null and an empty string
        // alike, and both lead to the text-only block.
        final  String imageUrl = content.getImgUrl(0);
        String title = content.getTitle();
        String time = content.getPublishTime();
        int commentNum = content.getCommentCount();
        String duration = content.getDuration();
        String source = content.getSource();
        // The source text goes to all three source views before a block is chosen, so it is in
        // place whichever block ends up visible.
        tvSource.setText(source);
        tvSource2.setText(source);
        tvSourceRight.setText(source);

        // Text-only branch: both picture blocks are hidden, and only the no-picture views get the
        // title, time, comment count and tag.
        if(TextUtils.isEmpty(imageUrl)){
            LL_has_pic.setVisibility(View.GONE);
            LL_has_pic_right.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);
            //文字
            noPicTitleTV.setText(""+title);
            noPicDayTV.setText(""+time);
            FontScaleUtil.setFontScaleStandardSize(noPicTitleTV);
            ViewUtils.commentAcountShow(commentNum, noPicCommentAcountTV);
            ViewUtils.showTAG(content, no_pictagTV);
            /**
             * 显示全局的阅读数开关
             */
            if (AppThemeManager.getInstance().getShowPlayCountGlobalFlag() == 1) {
                ll_glance_container_right.setVisibility(View.VISIBLE);
                int play_count = content.getPlayCount();
                ViewUtils.showPlayCount(tvGlanceCountRight, content, play_count);
            } else {
                ll_glance_container_right.setVisibility(View.GONE);
            }
        }else{
            //处理是否有自定义样式
            if (contentStyles == null || contentStyles.size() == 0) {
                LL_has_pic_right.setVisibility(View.GONE);
                LL_has_pic.setVisibility(View.VISIBLE);
                LL_no_pic.setVisibility(View.GONE);
                ViewUtils.ShowTitleNoTag(content, titleTVRight);
                ViewUtils.ShowTitleNoTag(content, titleTV);
                ViewUtils.listAreadyRed(content, titleTVRight);
                ViewUtils.listAreadyRed(content, titleTV);
            } else {
                // Scans the entries in order. The first entry with content type 5 and style type 1
                // settles the side: location 1 gives left, any other value gives right, and the
                // loop stops. Each entry before it sets the left block, so with no match the
                // result is left. Example: [type 3, (type 5, style 1, location 2)] sets left, then
                // right, and breaks with right showing.
                for (int i = 0; i < contentStyles.size(); i++) {
                    ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX contentStylesBeanX = contentStyles.get(i);
                    if ((contentStylesBeanX.getContentType() == 5) && (contentStylesBeanX.getContentStyleType() == 1)) {
                        if (contentStylesBeanX.getContentImgLocation() == 1) {
                            LL_has_pic_right.setVisibility(View.GONE);
                            LL_has_pic.setVisibility(View.VISIBLE);
                            LL_no_pic.setVisibility(View.GONE);
                            ViewUtils.ShowTitleNoTag(content, titleTVRight);
                            ViewUtils.ShowTitleNoTag(content, titleTV);
                            ViewUtils.listAreadyRed(content, titleTVRight);
                            ViewUtils.listAreadyRed(content, titleTV);

                        } else {
                            LL_has_pic.setVisibility(View.GONE);
                            LL_has_pic_right.setVisibility(View.VISIBLE);
                            LL_no_pic.setVisibility(View.GONE);
                            ViewUtils.ShowTitleNoTag(content, titleTVRight);
                            ViewUtils.ShowTitleNoTag(content, titleTV);
                            ViewUtils.listAreadyRed(content, titleTVRight);
                            ViewUtils.listAreadyRed(content, titleTV);
                        }
                        break;
                    } else {
                        LL_has_pic_right.setVisibility(View.GONE);
                        LL_has_pic.setVisibility(View.VISIBLE);
                        LL_no_pic.setVisibility(View.GONE);
                        ViewUtils.ShowTitleNoTag(content, titleTVRight);
                        ViewUtils.ShowTitleNoTag(content, titleTV);
                        ViewUtils.listAreadyRed(content, titleTVRight);
                        ViewUtils.listAreadyRed(content, titleTV);
                    }
                }
            }

            // The left block is filled even when the right one is showing, and the right block
            // below likewise; both ImageViews load the same imageUrl.
            GlideUtils.loaderImage(context,imageUrl,photoIV);
            titleTV.setText(""+title);
            FontScaleUtil.setFontScaleStandardSize(titleTV);
            durationTV.setText(""+duration);
            dayTV.setText(""+time);
            ViewUtils.commentAcountShow(commentNum, commentAcountTV);
            ViewUtils.showTAG(content, tagTV);

            GlideUtils.loaderImage(context,imageUrl,photoIVRight);
            titleTVRight.setText(""+title);
            FontScaleUtil.setFontScaleStandardSize(titleTVRight);
            durationTVRight.setText(""+duration);
            dayTVRight.setText(""+time);
            ViewUtils.commentAcountShow(commentNum, commentAcountTVRight);
            ViewUtils.showTAG(content, tagTVRight);

            // Both count containers follow the global flag together, so the visible block always
            // matches the setting.
            if(AppThemeManager.getInstance().getShowPlayCountGlobalFlag() == 1){
                ll_glance_container.setVisibility(View.VISIBLE);
                ll_glance_container_right.setVisibility(View.VISIBLE);
                int play_count = content.getPlayCount();
                ViewUtils.showPlayCount(tvGlanceCount,content,play_count);
                ViewUtils.showPlayCount(tvGlanceCountRight,content,play_count);
            }else{
                ll_glance_container.setVisibility(View.GONE);
                ll_glance_container_right.setVisibility(View.GONE);
            }
        }

    }
}
