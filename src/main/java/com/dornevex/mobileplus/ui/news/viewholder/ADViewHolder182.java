package com.dornevex.mobileplus.ui.news.viewholder;

import android.view.View;

/**
 * Ad row of layout base_ad_182_layout (a wide picture strip); bound like every ad row.
 */
public class ADViewHolder182 extends ADViewHolder {

    public ADViewHolder182(View itemView) {
        super(itemView);
    }
}
