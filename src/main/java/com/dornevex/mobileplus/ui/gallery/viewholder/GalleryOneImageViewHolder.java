/*
 * Binds a gallery row that has one large picture, a title, an image count and a comment count. The
 * constructor injects the annotated views with xUtils, and setContent then fills them and makes
 * the comment count open the comment screen for the bound content.
 */
package com.dornevex.mobileplus.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOneImageViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;

    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;

    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;

    @ViewInject(R.id.gallery_item_pic)
    RatioImageView gallery_item_pic;

    public GalleryOneImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context mContext) {
        // The listener is set again on every bind, so a recycled holder opens comments for the
        // content it now shows rather than for whatever it showed before.
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentActivity(mContext,content);
            }
        });
        gallery_item_title.setText(content.getTitle());
        gallery_image_total.setText(content.getImgCount()+" 图");
        // Appending an empty string turns the int into text; passing a bare int to
        // TextView.setText would be taken as a string resource id instead.
        gallery_comment_total.setText(content.getCommentCount() + "");
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), gallery_item_pic);
    }
}
