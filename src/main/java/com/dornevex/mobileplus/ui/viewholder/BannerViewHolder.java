package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;

/**
 * The column's focus banner (row type 30): the banner items the list put on the row, turning
 * pages with their titles; a tap opens the item. The column theme may hide the title and set the
 * turning interval (seconds).
 */
public class BannerViewHolder extends TopViewHolder {

    public BannerViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setContent(Content content, ColumnTheme.ModRecStyleBean modRecStyle) {
        setup(content.getContentBanner());
        ColumnTheme.ModRecStyleBean.ModStyleBean style = modRecStyle == null ? null : modRecStyle.getModStyle();
        if (style == null) {
            return;
        }
        title.setVisibility(style.isTitleHide() ? View.GONE : View.VISIBLE);
        if (style.getRotationInterval() > 0 && convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
            convenientBanner.startTurning(style.getRotationInterval() * 1000L);
        }
    }
}
