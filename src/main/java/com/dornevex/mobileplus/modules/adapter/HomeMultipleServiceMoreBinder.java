/*
 * Renders a fixed tile for each HomeMultipleServiceMoreBean. It reuses the
 * service_recycler_item_sub_grid layout of the grid cells, with the bundled icon_service_more
 * image and the title "更多".
 */
package com.dornevex.mobileplus.modules.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.tj.tjbase.customview.CircleImageView;

public class HomeMultipleServiceMoreBinder extends QuickItemBinder<HomeMultipleServiceMoreBean> {

    @Override
    public void convert(BaseViewHolder holder, HomeMultipleServiceMoreBean homeMultipleServiceMoreBean) {
        CircleImageView imageView = holder.getView(R.id.channel_img);
        imageView.setImageResource(R.mipmap.icon_service_more);

        // Only the image and the title are set, so channel_sub in the shared layout stays as it
        // was inflated.
        holder.setText(R.id.channel_title, "更多");

    }


    @Override
    public int getLayoutId() {
        return R.layout.service_recycler_item_sub_grid;
    }


}
