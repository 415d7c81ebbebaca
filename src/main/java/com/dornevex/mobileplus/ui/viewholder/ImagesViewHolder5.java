package com.dornevex.mobileplus.ui.viewholder;

import android.view.View;

/**
 * Picture-set row of layout base_photoset_item5 (three pictures in a row under the title).
 */
public class ImagesViewHolder5 extends ImagesViewHolder {

    public ImagesViewHolder5(View itemView) {
        super(itemView);
    }
}
