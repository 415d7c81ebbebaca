/*
 * Renders a section header row by placing the bean's section name into the fine-section layout's
 * text view. It defines no click handling of its own.
 */
package com.dornevex.mobileplus.ui.shiting.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.shiting.bean.FineColumnSectionBean;

public class FineColumnSectionBinder extends QuickItemBinder<FineColumnSectionBean> {

    @Override
    public void convert(BaseViewHolder helper, FineColumnSectionBean data) {
        ((TextView) helper.getView(R.id.tv_fine_column)).setText(data.getSectionName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjshiting_item_fine_section;
    }
}
