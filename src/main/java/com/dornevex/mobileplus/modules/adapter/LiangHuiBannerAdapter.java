/*
 * Draws each Content item as one banner page. getLayoutId returns the same page layout for every
 * view type, and bindData loads the item's image URL into that page's image view as a rounded
 * image through GlideUtils.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.widget.ImageView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 *  @Package Name: com.dornevex.mobileplus.modules.adapter
 *  @Note        两会宣传专题Banner适配器
 */
public class LiangHuiBannerAdapter extends BaseBannerAdapter<Content> {
    @Override
    protected void bindData(BaseViewHolder<Content> holder, Content data, int position, int pageSize) {
        ImageView viewById = holder.findViewById(R.id.iv_liang_hui_bg);
        GlideUtils.loaderRoundImage(data.getImgUrl(),viewById,3);
    }

    @Override
    public int getLayoutId(int viewType) {
        return  R.layout.banner_view_liang_hui;
    }
}
