/*
 * Shows a list of image URL strings, each loaded by GlideUtils into a rounded ImageView in the
 * recycler_item_image_list row; the list is handed to BaseQuickAdapter through the constructor.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageListAdapter(List<String> images) {
        super(R.layout.recycler_item_image_list, images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_live_room_image_one);
        // 5 is passed as the rounding argument for every image, and the context comes from the
        // base adapter.
        GlideUtils.loaderHanldeRoundImage(getContext(), item, imageView, 5);
    }
}
