/*
 * Extends the template row with up to three pictures, a picture count and a comment count. setData
 * first sets the context and runs the template binding, then fills each picture slot from
 * pictureAt and clears any slot that has no URL, so a recycled row does not keep an old picture.
 * Views missing from the layout are skipped.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;

/**
 * Picture-set row: the template row plus its first three pictures (a missing one leaves its
 * slot empty), the picture count and the comment count.
 */
public class ImagesViewHolder extends NewsViewTempleHolder {

    private final ImageView[] images;
    private final TextView countTV;
    private final TextView commentTV;

    public ImagesViewHolder(View itemView) {
        super(itemView);
        // The array order fixes the slot index: image1 shows picture 0 and image3 shows picture 2.
        images = new ImageView[]{itemView.findViewById(R.id.image1), itemView.findViewById(R.id.image2),
                itemView.findViewById(R.id.image3)};
        countTV = itemView.findViewById(R.id.tv_imags_num);
        commentTV = itemView.findViewById(R.id.tv_command);
    }

    public void setData(Content content, Context context) {
        setContext(context);
        setData(content);
        for (int i = 0; i < images.length; i++) {
            String url = pictureAt(content, i);
            if (images[i] == null) {
                continue;
            }
            if (TextUtils.isEmpty(url)) {
                images[i].setImageDrawable(null);
            } else {
                GlideUtils.loaderImage(context, url, images[i]);
            }
        }
        if (countTV != null) {
            // Example: imgCount 0 with five picture URLs shows "5图"; imgCount 12 shows "12图"
            // whatever the list holds.
            int count = content.getImgCount() > 0 ? content.getImgCount()
                    : content.getPictureUrls() != null ? content.getPictureUrls().size() : 0;
            countTV.setText(count + "图");
        }
        if (commentTV != null) {
            ViewUtils.ShowCommentAmount(content, commentTV);
        }
    }

    /** The list's picture URLs first, else the content's images; null past the end. */
    private static String pictureAt(Content content, int i) {
        // With two picture URLs, slot 2 falls back to images, so the slots can mix both sources.
        if (content.getPictureUrls() != null && content.getPictureUrls().size() > i) {
            return content.getPictureUrls().get(i);
        }
        // The bounds check uses getImages, and the URL is then read through getImgUrl(i).
        return content.getImages() != null && content.getImages().size() > i ? content.getImgUrl(i) : null;
    }
}
