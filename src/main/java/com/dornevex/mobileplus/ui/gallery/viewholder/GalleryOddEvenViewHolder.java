/*
 * Binds one gallery list row that shows a title, the image count followed by " 图", and a single
 * picture loaded from the content's first image URL. The constructor has xUtils inject the three
 * annotated views from the row, so setContent depends on that injection having run first.
 */
package com.dornevex.mobileplus.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOddEvenViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;

    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;

    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;

    public GalleryOddEvenViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Context mContext, Content content, int position) {

        gallery_item_title.setText(content.getTitle());
        gallery_image_total.setText(String.valueOf(content.getImgCount())+" 图");
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), gallery_image3);
        // The picture view is passed 16 and 9, a 16:9 proportion, each time the row is bound.
        ViewUtils.setViewRate(gallery_image3,16,9);
    }
}
