/*
 * Looks up the row's four views once, when the holder is created, and exposes them as public
 * fields for the adapter to fill on bind; an id missing from the inflated layout leaves its field
 * null.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;

/**
 * Row of "my tips" (mybaoliao_list_item): title, review state, first picture and video mark.
 */
public class MybaoliaoViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView typeView;
    public ImageView imageView;
    public ImageView videoIcon;

    public MybaoliaoViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.mybaoliao_item_title);
        typeView = itemView.findViewById(R.id.mybaoliao_item_status);
        imageView = itemView.findViewById(R.id.mybaoliao_item_image);
        videoIcon = itemView.findViewById(R.id.mybaoliao_item_video);
    }
}
