/*
 * Shows one rounded banner image whose height is set once from the screen width; each bind only
 * swaps the picture.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class LiangHuiViewHolder extends RecyclerView.ViewHolder  {

    private ImageView bannerViewPager;
    private Context mContext;

    public LiangHuiViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        bannerViewPager = (ImageView) itemView.findViewById(R.id.bvp_lianghui);
        ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
        // The height is two sevenths of the screen width in integer math, so a 1080 px wide screen
        // gives 1080 * 2 / 7 = 308 px. The params object is edited in place before the view is
        // laid out.
        layoutParams.height = DeviceUtils.getScreenWidth(mContext) * 2 / 7;
    }

    public void setData(Content content) {
        GlideUtils.loaderRoundImage(content.getTwoSessionLongPicUrl(), bannerViewPager, 3);
    }

}
