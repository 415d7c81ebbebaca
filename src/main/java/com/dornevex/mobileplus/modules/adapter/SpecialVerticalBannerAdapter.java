/*
 * Draws one page of the vertical topic banner as the Content's title text only, with no image.
 * SpecialHomeAdapter scrolls these pages vertically and opens the content when a page is tapped.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * @Package Name: com.dornevex.mobileplus.modules.adapter
 * @Note 纵向专题Banner适配器
 */
public class SpecialVerticalBannerAdapter extends BaseBannerAdapter<Content> {
    @Override
    protected void bindData(BaseViewHolder<Content> holder, Content data, int position, int pageSize) {
        TextView tv_title = holder.findViewById(R.id.tv_title);
        tv_title.setText(data.getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_special_vertical;
    }
}
