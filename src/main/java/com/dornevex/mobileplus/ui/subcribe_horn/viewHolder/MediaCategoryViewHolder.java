/*
 * Shows a CategoryBean's name in one grid cell; the TextView is found once in the constructor.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryBean;

/**
 * One cell of the self-media category grid: the category's name.
 */
public class MediaCategoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView name;

    public MediaCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        name = itemView.findViewById(R.id.media_cate_name);
    }

    public void onBind(CategoryBean bean) {
        // A null bean clears the text, so a recycled cell never keeps another category's name.
        name.setText(bean == null ? "" : bean.getCategoryName());
    }
}
