/*
 * Binds one audio Content to a list row. The constructor looks up the picture, title and day views
 * once, and setData fills them on every bind.
 */
package com.dornevex.mobileplus.ui.audio.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * Plain audio row with the picture on the left: title, publish time and the item's picture.
 */
public class AudioViewHolderSimpleLeft extends RecyclerView.ViewHolder {

    private final ImageView photo;
    private final TextView title;
    private final TextView day;

    public AudioViewHolderSimpleLeft(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.iv_photo);
        title = itemView.findViewById(R.id.tv_title);
        day = itemView.findViewById(R.id.tv_day);
    }

    public void setData(Context context, Content content) {
        title.setText(content.getTitle());
        // The publish time is shown as the text Content holds, with no formatting.
        day.setText(content.getPublishTime());
        GlideUtils.loadImage(photo, content.getImgUrl());
    }
}
