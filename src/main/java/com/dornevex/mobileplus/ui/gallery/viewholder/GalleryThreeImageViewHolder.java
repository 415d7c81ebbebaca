/*
 * Binds a gallery row with three thumbnails, a title, an image count, a comment count and a share
 * button. After xUtils injects the annotated views in the constructor, setContent sets the share
 * and comment click handlers, which hand the bound content to OpenHandler. It then fills the texts
 * and loads images 0, 1 and 2 into the three thumbnails. Because the handlers are made on each
 * bind, they always refer to the content most recently bound to this holder.
 */
package com.dornevex.mobileplus.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryThreeImageViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;

    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;

    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;

    @ViewInject(R.id.gallery_image1)
    ImageView gallery_image1;

    @ViewInject(R.id.gallery_image2)
    ImageView gallery_image2;

    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;

    @ViewInject(R.id.gallery_share)
    TextView gallery_share;

    public GalleryThreeImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context mContext) {
        gallery_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog is opened with a fixed third argument of 0 for every gallery
                // row.
                OpenHandler.openShareDialog(mContext,content,0);
            }
        });
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the comment count opens the comment screen for this row's content, the
                // same as the one-image row does.
                OpenHandler.openCommentActivity(mContext,content);
            }
        });
        gallery_item_title.setText(content.getTitle());

        // The image-count view is given the theme color through ViewUtils before its text is set;
        // the values 2 and 80 are passed as they stand.
        ViewUtils.setDrawableThemeColor(mContext, gallery_image_total, 2, 80);

        gallery_image_total.setText(String.valueOf(content.getImgCount())+" 图");
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), gallery_image1);
        GlideUtils.loaderImage(mContext, content.getImgUrl(1), gallery_image2);
        GlideUtils.loaderImage(mContext, content.getImgUrl(2), gallery_image3);

        // String.valueOf keeps the int count from being read as a resource id by setText.
        gallery_comment_total.setText(String.valueOf(content.getCommentCount()));
    }
}
