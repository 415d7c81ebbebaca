/*
 * Binds the image grid inside SpecialHomeAdapter's type-4000 row: each Content is drawn as a
 * rounded image loaded from its image URL. The caller picks the layout.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

/**
 *  @Package Name: com.dornevex.mobileplus.modules.adapter
 *  @Note        专题列表适配器
 */
public class SpecialHomeListAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {
    /**
     * The layout passed in must contain iv_image_two, since convert looks up that id for every
     * item.
     */
    public SpecialHomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull Content item) {
        ImageView iv_image_two = helper.getView(R.id.iv_image_two);
        GlideUtils.loaderRoundImage(item.getImgUrl(),iv_image_two,3);
    }
}
