package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.bean.Content;

/**
 * Gallery row: bound like the picture-set row (title, three pictures, picture count).
 */
public class GalleryViewHolder extends RecyclerView.ViewHolder {

    private final ImagesViewHolder row;

    public GalleryViewHolder(View itemView) {
        super(itemView);
        row = new ImagesViewHolder(itemView);
    }

    public void setContent(Content content, Context context) {
        row.setData(content, context);
    }
}
