/*
 * Shows a describe row by putting the bean's description text into the describe layout's text
 * view. It has no click handling.
 */
package com.dornevex.mobileplus.ui.shiting.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.shiting.bean.ShiTingDescribeBean;

public class ShiTingDescribeBinder extends QuickItemBinder<ShiTingDescribeBean> {

    @Override
    public void convert(BaseViewHolder helper, ShiTingDescribeBean data) {
        ((TextView) helper.getView(R.id.tv_describe)).setText(data.getDescribeStr());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjshiting_item_shiting_describe;
    }
}
