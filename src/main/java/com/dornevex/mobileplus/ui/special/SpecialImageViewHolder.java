/*
 * Binds a Content item to a list row whose views xUtils injects from the annotated fields in the
 * constructor. setData uses the theme to choose between the full content layout and a single icon,
 * then fills the title, play count, date and large image. setDataHome always shows the content
 * layout and fills the same fields.
 */
package com.dornevex.mobileplus.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.styletype.StyleType;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题活动
 */
public class SpecialImageViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.special_icon)
    private TextView special_icon;
    @ViewInject(R.id.iv_list_image)
    private RatioImageView image;
    @ViewInject(R.id.tv_item_flag)
    private TextView tv_item_flag;
    @ViewInject(R.id.tv_item_title)
    private TextView tv_item_title;
    @ViewInject(R.id.tv_item_comment)
    private TextView tv_item_comment;
    @ViewInject(R.id.tv_item_time)
    private TextView tv_item_time;
    @ViewInject(R.id.rl_contont_layout)
    private RelativeLayout rl_contont_layout;

    /**
     * Injection must run here, before any bind call, because every view field is filled by it.
     */
    public SpecialImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }


    public void setData(Content content, String theme, Context mContext) {
        int theme1 = StyleType.typeTheme(theme);
        // Only the theme code 171 shows the content layout and hides the icon; any other code does
        // the reverse.
        if (theme1 == 171) {
            rl_contont_layout.setVisibility(View.VISIBLE);
            special_icon.setVisibility(View.GONE);
        } else {
            rl_contont_layout.setVisibility(View.GONE);
            special_icon.setVisibility(View.VISIBLE);
        }
        // The flag's drawable is tinted with the theme color on every setData call.
        ViewUtils.setDrawableThemeColor(mContext, tv_item_flag, 2, 8);
        tv_item_title.setText(content.getTitle());//标题
        // The play count is turned into text by appending an empty string, so 0 shows as 0.
        tv_item_comment.setText(content.getPlayCount() + "");//播放数
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));//时间
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), image);
    }

    /**
     * Reads no theme, does not tint the flag and leaves the icon's visibility as it was.
     */
    public void setDataHome(Content content, Context mContext) {
        rl_contont_layout.setVisibility(View.VISIBLE);
        tv_item_title.setText(content.getTitle());//标题
        tv_item_comment.setText(content.getPlayCount() + "");//播放数
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));//时间
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), image);
    }
}
