/*
 * Binds one content item to a row, showing its title and the image URL at index 0. The xUtils
 * injector fills the annotated views in the constructor, so setData depends on that having run.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.image)
    private ImageView image;

    public SpecialViewHolder(View itemView) {
        super(itemView);
        // xUtils fills each @ViewInject field from itemView here; without this call title and
        // image stay null.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context){
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(0),image);
    }
}
