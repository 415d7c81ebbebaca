/*
 * Binds recent-use service records into rows of a layout the caller supplies. It writes only each
 * record's name, into the view with id tv_name_media, so that layout must contain this view.
 */
package com.dornevex.mobileplus.ui.servicehall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.RecentUseServiceDBean;

public class ServiceHistoryAdapter extends BaseQuickAdapter<RecentUseServiceDBean, BaseViewHolder> {
    public ServiceHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentUseServiceDBean item) {
        holder.setText(R.id.tv_name_media, item.getName());
    }
}
