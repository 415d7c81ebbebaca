/*
 * Binds a Content item to a list row with image, title, comment count, date and tag, using xUtils
 * injection in the constructor to fill the view fields.
 */
package com.dornevex.mobileplus.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.RatioImageView;
import com.tj.tjbase.utils.FontScaleUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题活动
 */
public class SpecialImageViewHolder2 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private RatioImageView image;
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.tv_day)
    private TextView tv_item_time;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    public SpecialImageViewHolder2(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }


    public void setData(Content content, String theme, Context mContext) {
        tv_item_title.setText(content.getTitle());//标题
        // Font scaling is applied after the title text is set.
        FontScaleUtil.setFontScaleStandardSize(tv_item_title);
        // A zero count shows the bare label and a positive count puts the number in front of it; a
        // negative count leaves the text unchanged here.
        if(content.getCommentCount()==0){
            commentAcountTV.setText("评论");
        }else if(content.getCommentCount()>0){
            commentAcountTV.setText(content.getCommentCount()+"评论");
        }
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));//时间
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), image);
        // commentAcountShow runs after the text above is set and receives the same count and view,
        // so any change it makes wins over that text.
        ViewUtils.commentAcountShow(content.getCommentCount(), commentAcountTV);

        // ViewUtils.showTAG receives the whole content and decides the tag view's contents.
        ViewUtils.showTAG(content,tagTV );

    }
}
