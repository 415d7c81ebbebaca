/*
 * Binds a Content row into the same fine-column layout and view ids as FineColumnItemBinder, so
 * both show the same row. On a tap it passes that row's Content to OpenHandler.openContent.
 */
package com.dornevex.mobileplus.ui.shiting.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class FineColumnItemTvBinder extends QuickItemBinder<Content> {

    @Override
    public void convert(BaseViewHolder helper, Content data) {
        ImageView imageView = helper.getView(R.id.iv_fine_column_img);
        // The image at index 0 is loaded through the same rounded loader used by
        // FineColumnItemBinder.
        GlideUtils.loaderRoundImageLeftRightT(data.getImgUrl(0), imageView,8);
        helper.setText(R.id.tv_fine_column_title, data.getTitle());

    }

    @Override
    public int getLayoutId() {
        return R.layout.tjshiting_item_fine_column;
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, Content data, int position) {
        super.onClick(holder, view, data, position);
        // A null row opens nothing, while convert would fail on one.
        if (data != null){
           OpenHandler.openContent(getContext(), data);
        }
    }
}
