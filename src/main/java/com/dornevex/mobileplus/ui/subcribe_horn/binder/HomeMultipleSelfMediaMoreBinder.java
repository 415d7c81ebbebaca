/*
 * Fills a fixed "更多" cell that reuses the grid-cell layout. The bound data is not read, so every
 * instance looks the same.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.HomeMultipleSelfMediaMoreBean;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.JTextView;

/**
 * 更多 item
 */
public class HomeMultipleSelfMediaMoreBinder extends QuickItemBinder<HomeMultipleSelfMediaMoreBean> {

    @Override
    public void convert(BaseViewHolder viewHolder, HomeMultipleSelfMediaMoreBean data) {
        CircleImageView channel_img = viewHolder.getView(R.id.channel_img);
        // The icon and title are hard-coded rather than taken from the bean.
        channel_img.setImageResource(R.mipmap.icon_service_more);
        JTextView channel_title = viewHolder.getView(R.id.channel_title);
        channel_title.setText("更多");
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_item_home_self_media;
    }

}
