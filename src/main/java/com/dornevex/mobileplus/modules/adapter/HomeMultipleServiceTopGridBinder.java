/*
 * Binds one recommended service to a top grid cell using service_recycler_item_sub_grid_top,
 * setting a circular icon and the service name. An id of -1 loads the bundled common_default_bg
 * image. Any other id loads a remote url, using getMoreLogoUrl() ahead of getLogoPictureUrl(). No
 * subscription label is set here.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class HomeMultipleServiceTopGridBinder extends QuickItemBinder<RecommendServiceData.ServiceJsonArrayBean> {

    @Override
    public void convert(BaseViewHolder holder, RecommendServiceData.ServiceJsonArrayBean serviceJsonArrayBean) {
        ImageView imageView = holder.getView(R.id.channel_img);
        // The id check comes first, so an entry with id -1 shows the default image even when it
        // has logo urls.
        if (serviceJsonArrayBean.getId() == -1) {
            Glide.with(getContext()).load(R.mipmap.common_default_bg).into(imageView);
        } else {
            // A non-empty getMoreLogoUrl() is loaded in place of the logo url; without one the
            // tile falls back to getLogoPictureUrl().
            if (!TextUtils.isEmpty(serviceJsonArrayBean.getMoreLogoUrl())){
                GlideUtils.loadUserPhotoCircleImage(imageView, serviceJsonArrayBean.getMoreLogoUrl());
            }else {
                GlideUtils.loadUserPhotoCircleImage(imageView,serviceJsonArrayBean.getLogoPictureUrl());
            }

        }

        holder.setText(R.id.channel_title, serviceJsonArrayBean.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_recycler_item_sub_grid_top;
    }

}
