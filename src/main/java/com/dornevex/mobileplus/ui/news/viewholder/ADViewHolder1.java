package com.dornevex.mobileplus.ui.news.viewholder;

import android.view.View;

/**
 * Ad row of the first ad style; bound like every ad row.
 */
public class ADViewHolder1 extends ADViewHolder {

    public ADViewHolder1(View itemView) {
        super(itemView);
    }
}
