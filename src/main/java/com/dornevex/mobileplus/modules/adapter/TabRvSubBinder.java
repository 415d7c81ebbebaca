/*
 * QuickItemBinder for TabSubBean items; getLayoutId gives recycler_item_tablayout_sub as the row
 * layout, and convert receives each item together with its holder.
 */
package com.dornevex.mobileplus.modules.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;

public class TabRvSubBinder extends QuickItemBinder<TabSubBean> {
    @Override
    public void convert(BaseViewHolder holder, TabSubBean data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_item_tablayout_sub;
    }
}
