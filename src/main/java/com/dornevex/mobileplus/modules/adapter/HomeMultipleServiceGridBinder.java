/*
 * Binds one recommended service to a grid cell in a QuickItemBinder-based list, setting a circular
 * icon, the service name and a subscription label. An id of -1 gets the bundled common_default_bg
 * image; any other id loads its logo url.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class HomeMultipleServiceGridBinder extends QuickItemBinder<RecommendServiceData.ServiceJsonArrayBean> {

    @Override
    public void convert(BaseViewHolder holder, RecommendServiceData.ServiceJsonArrayBean serviceJsonArrayBean) {
        CircleImageView imageView = holder.getView(R.id.channel_img);
        if (serviceJsonArrayBean.getId() == -1) {
            Glide.with(getContext()).load(R.mipmap.common_default_bg).into(imageView);
        } else {
            GlideUtils.loadUserPhotoCircleImage(imageView,serviceJsonArrayBean.getLogoPictureUrl());
        }

        holder.setText(R.id.channel_title, serviceJsonArrayBean.getName());


        // When getMemberSub() equals 1, the cell shows tjmediasub_issub_text and is marked
        // selected. Any other value, including 0, shows tjmediasub_nosub_text and clears the
        // selection, so a recycled cell never keeps its earlier state.
        TextView channel_sub = holder.getView(R.id.channel_sub);
        channel_sub.setText(serviceJsonArrayBean.getMemberSub() == 1 ? getContext().getResources().getString(R.string.tjmediasub_issub_text) : getContext().getResources().getString(R.string.tjmediasub_nosub_text));
        channel_sub.setSelected(serviceJsonArrayBean.getMemberSub() == 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_recycler_item_sub_grid;
    }

}
