/*
 * Fills one plain list row from a Content item. The constructor has xUtils inject the annotated
 * views from the row layout. setData then sets the title, duration, source, cover image, comment
 * count and tag. An empty source hides its view but keeps its space.
 */
package com.dornevex.mobileplus.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 普通列表
 */
public class ComVideoViewHolder extends RecyclerView.ViewHolder {



    @ViewInject(R.id.tv_title)
    TextView tvTitle;      //标题
    @ViewInject(R.id.tv_count_comment)
    TextView countCommentTV;       //评论数
    @ViewInject(R.id.tv_duration)
    TextView durationTV;     //总时长
    @ViewInject(R.id.ad_iv)
    RatioImageView ad_iv;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;    //来源

    public ComVideoViewHolder(View itemView, Context context) {
        super(itemView);
        // Injection fills every @ViewInject field from itemView, so it must run before setData;
        // until then those fields are null.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        String title = content.getTitle();
        // Concatenating with "" means a null title is shown as the text "null" rather than passed
        // to setText as null.
        tvTitle.setText(title + "");// 标题
        String duration = content.getDuration();
        durationTV.setText(duration + "");
        //预览图
        String imgUrl = content.getImgUrl();

        //来源
        String source = content.getSource();
        if (TextUtils.isEmpty(source)) {
            // INVISIBLE rather than GONE keeps the source view's space, so the row layout stays
            // the same whether or not a source is present.
            sourceTV.setVisibility(View.INVISIBLE);
        } else {
            sourceTV.setText(source);
            sourceTV.setVisibility(View.VISIBLE);
        }
        GlideUtils.loaderImage(context, imgUrl, ad_iv);
        //时间
        String publishTime = content.getPublishTime();

        int comCount = content.getCommentCount();
        // The raw count is handed over with the view, and ViewUtils decides how it is formatted
        // and shown.
        ViewUtils.commentAcountShow(comCount,countCommentTV);

        //标签
        ViewUtils.showTAG(content, tagTV);

    }

}
