package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;

/**
 * The focus banner in the theme's second rotation style (layout base_top_recommend_style_layout:
 * the title under the picture instead of over it); bound the same way.
 */
public class BannerViewStyleHolder extends BannerViewHolder {

    public BannerViewStyleHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
