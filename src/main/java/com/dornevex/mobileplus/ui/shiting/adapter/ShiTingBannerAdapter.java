/*
 * Binds Content items into banner pages, showing a rounded image and a title. Each image's height
 * is fixed to a 16:9 ratio of the screen width minus a side allowance. That allowance is wider
 * when the banner has more than one page.
 */
package com.dornevex.mobileplus.ui.shiting.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class ShiTingBannerAdapter extends BaseBannerAdapter<Content> {

    @Override
    protected void bindData(BaseViewHolder<Content> holder, Content data, int position, int pageSize) {
        String url= data.getImgUrl();
        ImageView imgUrlView = holder.findViewById(R.id.iv_item_image);
        ViewGroup.LayoutParams layoutParams = imgUrlView.getLayoutParams();
        // Example: on a 1080 px screen at density 3, several pages give 60 dp = 180 px, and (1080
        // − 180) × 9 / 16 = 506. A single page gives 20 dp = 60 px, and (1080 − 60) × 9 / 16 =
        // 573. Both use integer division.
        if (pageSize > 1){
            int mRealViewPadding = ViewUtils.dp2px(imgUrlView.getContext(),60);
            int mRealHeight = ScreenUtils.getScreenWidth()-mRealViewPadding;
            // The layout params object is changed in place. The new height takes effect when the
            // view is next laid out.
            layoutParams.height = mRealHeight * 9 / 16;
        }else {
            int mRealViewPadding = ViewUtils.dp2px(imgUrlView.getContext(),20);
            int mRealHeight = ScreenUtils.getScreenWidth()-mRealViewPadding;
            layoutParams.height = mRealHeight * 9 / 16;
        }
        GlideUtils.loaderRoundImage(url, imgUrlView, 5);
        TextView textView = holder.findViewById(R.id.tv_title);
        textView.setText(data.getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.tjshiting_item_tv_audio;
    }
}
