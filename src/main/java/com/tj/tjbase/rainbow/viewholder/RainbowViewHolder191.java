package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of the rainbow style 191 video card; TAG marks its list player. */
public class RainbowViewHolder191 extends RecyclerView.ViewHolder {

    public static final String TAG = "RainbowViewHolder191";

    public RainbowViewHolder191(View itemView) {
        super(itemView);
    }
}
