/*
 * Binds a wide banner row: the long picture is stretched to fill its ImageView through
 * GlideUtils.loadFitXY, and the content title goes into the text view.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class LiangHuiViewLongHolder extends RecyclerView.ViewHolder  {

    private ImageView bannerViewPager;
    private TextView tvTitle;
    private Context mContext;

    public LiangHuiViewLongHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        bannerViewPager = (ImageView) itemView.findViewById(R.id.bvp_lianghui);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void setData(Content content) {
        GlideUtils.loadFitXY(content.getTwoSessionLongPicUrl(), bannerViewPager);
        // A null title leaves the TextView empty rather than throwing.
        tvTitle.setText(content.getTitle());
    }
}
