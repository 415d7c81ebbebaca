/*
 * Binds a content item into a row with its first image, title, time, source and optional view
 * count. It also sets a status badge chosen by the item's status and a type label chosen by its
 * content type. The title is rendered and styled for read state, then given a standard font size
 * through FontScaleUtil. The type switch runs after showTAG, so for the types it covers it
 * overrides the tag text and visibility that showTAG set.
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
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SingleRightPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;

    @ViewInject(R.id.iv_tag)
    ImageView ivTag;
    @ViewInject(R.id.tv_glance_count)
    TextView tvGlanceCount;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.ll_glance_container)
    LinearLayout ll_glance_container;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;


    public SingleRightPicViewHolder(@NonNull View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        String imgUrl = content.getImgUrl(0);
        String activeTitle = content.getTitle();
        String time = content.getPublishTime();
        int commentCount = content.getCommentCount();
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        // An empty first-image URL hides the whole photo frame; the loader is still called with
        // that URL.
        layout_photo.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content,titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        //是否显示浏览量
        int showPlayCountGlobalFlag = AppThemeManager.getInstance().getShowPlayCountGlobalFlag();
        // Only a global flag of exactly 1 shows the view count; any other value hides the
        // container.
        if (showPlayCountGlobalFlag == 1) {
            ll_glance_container.setVisibility(View.VISIBLE);
            int playCount = content.getPlayCount();
            ViewUtils.showPlayCount(tvGlanceCount, content, playCount);
        } else {
            ll_glance_container.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(content, tagTV);
        int contentType = content.getContentType();
        int status = content.getStatus();//状态（1：未开始、2：进行中、3：已结束）
        // Each of statuses 1 to 3 shows its own badge image. Any other value, such as 0, hides the
        // badge, so a recycled row never shows an old one.
        if(status == 1){
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_begin);
        }else if(status == 2){
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_ing);
        }else if(status == 3){
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_finish);
        }else {
            ivTag.setVisibility(View.GONE);
        }

        //类型：活动1、投票3、问卷调查10
        switch (contentType){
            case 1:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("活动");
                break;
            case 3:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("投票");
                break;
            case 10:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("问卷调查");
                break;

        }
    }

}
