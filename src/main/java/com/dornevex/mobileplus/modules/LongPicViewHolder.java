/*
 * RecyclerView row holder that binds its iv_photo ImageView through xUtils injection and shows the
 * long-picture URL of a content's first image with rounded corners.
 */
package com.dornevex.mobileplus.modules;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;

    public LongPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        // Stays empty when there are no images or the first one is null, and is then still passed
        // to the loader.
        String imageUrl = "";
        List<Image> imageList = content.getImages();
        if (imageList != null && imageList.size() > 0) {
            Image image = imageList.get(0);
            if (image != null) {
                imageUrl = image.getLongPicUrl();
            }
        }

        GlideUtils.loaderRoundImage(imageUrl, image, 2);
    }
}
