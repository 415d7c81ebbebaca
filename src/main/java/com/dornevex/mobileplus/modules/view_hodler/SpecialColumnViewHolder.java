/*
 * Binds a content item into a special-column row showing its title, publish time, first image,
 * comment count and tag. Title and time are written straight from the Content getters, while
 * image, count and tag go through the GlideUtils and ViewUtils helpers.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 特邀栏目viewholder
 */
public class SpecialColumnViewHolder extends RecyclerView.ViewHolder {


    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_day)
    TextView tv_day;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    public SpecialColumnViewHolder(@NonNull View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * 设置特邀栏目
     */
    public void setContent(Content content, Context context) {
        String title = content.getTitle();
        String time = content.getPublishTime();
        String imgUrl = content.getImgUrl(0);
        int commentCount = content.getCommentCount();
        // The publish time string is set as it comes from Content, without the ShowTime formatting
        // the other list holders use.
        tv_day.setText(time);
        titleTV.setText(title);
        // Only the first image URL is loaded, and this method never hides the image view, even
        // when the URL is empty.
        GlideUtils.loaderImage(context, imgUrl, photoIV);
        // The comment count is passed as a plain int rather than the Content object, so only the
        // count itself decides what the view shows.
        ViewUtils.commentAcountShow(commentCount, commentAcountTV);
        ViewUtils.showTAG(content, tagTV);
    }
}
