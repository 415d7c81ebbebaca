/*
 * Binds a MeidaListBean to an icon and a name in one cell, with both views looked up once in the
 * constructor. onBind sets the name first, then picks between a local resource and a Glide-loaded
 * circle image by the bean's id.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.utils.GlideUtils;

/**
 * One account cell (icon and name) of a horizontal account strip. The "more" cell (id -1) shows
 * the more icon instead of a picture.
 */
public class HomeMediaCategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept for GlideUtils, which needs it on every bind.
     */
    private final Context context;
    private final ImageView icon;
    private final TextView name;

    public HomeMediaCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        icon = itemView.findViewById(R.id.media_cate_icon);
        name = itemView.findViewById(R.id.media_cate_name);
    }

    public void onBind(MeidaListBean bean) {
        // A null bean leaves the cell as last bound, so a recycled holder keeps its previous name
        // and icon.
        if (bean == null) {
            return;
        }
        name.setText(bean.getName());
        if (bean.getId() == -1) {
            // Setting a resource also replaces any image a recycled holder loaded for another
            // account.
            icon.setImageResource(R.mipmap.icon_service_more);
        } else {
            GlideUtils.loaderGlideCircleImageIC(context, bean.getLconImagePath(), icon);
        }
    }
}
