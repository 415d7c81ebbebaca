/*
 * Binds a hot-news row in one of two layouts, chosen by whether the content has a first image URL.
 * Both layouts show the same data through the shared ViewUtils helpers: the title with its read
 * state, publish time, source, comment count and tag. Only the text layout is shown when the URL
 * is empty, and only the picture layout otherwise.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsHotViewHolder extends RecyclerView.ViewHolder  {


    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;

    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;

    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;

    @ViewInject(R.id.ll_has_pic)
    RelativeLayout LL_has_pic;


    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;

    public NewsHotViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        String imgUrl;
        String title;
        String publishTime ;

        // Only the first image, at index 0, decides the layout and is loaded; any other images are
        // not used here.
        imgUrl = content.getImgUrl(0);
        title = content.getTitle();
        publishTime = content.getPublishTime();

        int commentCount = content.getCommentCount();

        // TextUtils.isEmpty treats null and "" alike, so either one selects the text-only layout.
        // Both containers' visibility is set on every bind, so a recycled row never shows both.
        if (TextUtils.isEmpty(imgUrl)) {
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);

            // The "" + prefix makes a null title or publish time show as "null" instead of
            // throwing.
            noPicTitleTV.setText("" + title);
            ViewUtils.listAreadyRed(content, noPicTitleTV);

            noPicDayTV.setText("" + publishTime);
            ViewUtils.ShowSource(content, noPicSourceTV);

            ViewUtils.commentAcountShow(commentCount, noPicCommentAcountTV);
            ViewUtils.showTAG(content, no_pictagTV);

        } else {
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);
            //显示图片
            GlideUtils.loaderGifORImage(context, imgUrl, photoIV);

            titleTV.setText("" + title);
            ViewUtils.listAreadyRed(content, titleTV);

            dayTV.setText("" + publishTime);
            ViewUtils.ShowSource(content, sourceTV);
            ViewUtils.commentAcountShow(commentCount, commentAcountTV);
            ViewUtils.showTAG(content, tagTV);

        }
    }
}
