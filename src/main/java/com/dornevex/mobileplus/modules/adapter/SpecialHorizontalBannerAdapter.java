/*
 * Draws one horizontal topic banner page: the Content's image goes through GlideUtils.loadImage,
 * and the tag view is handed to ViewUtils.showType together with the whole Content. The page shows
 * no title, because SpecialHomeAdapter shows it in a caption outside the banner.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * @Package Name: com.dornevex.mobileplus.modules.adapter
 * @Note 横向专题Banner适配器
 */
public class SpecialHorizontalBannerAdapter extends BaseBannerAdapter<Content> {
    @Override
    protected void bindData(BaseViewHolder<Content> holder, Content data, int position, int pageSize) {
        ImageView iv_special_bg = holder.findViewById(R.id.iv_special_bg);
        GlideUtils.loadImage(iv_special_bg,data.getImgUrl());
        TextView tvTag = holder.findViewById(R.id.tv_tag_2);
        // The whole Content item is passed so showType can set the tag from the item itself.
        ViewUtils.showType(data,tvTag);
    }



    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_special_horizontal;
    }
}
