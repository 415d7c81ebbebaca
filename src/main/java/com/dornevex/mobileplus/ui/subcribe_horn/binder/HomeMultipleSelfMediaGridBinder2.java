/*
 * Renders a media-account bean into a follow-grid cell. It applies the same avatar, name and
 * subscribe-label rules as the other grid binder, but uses its own bean type and layout and takes
 * no constructor arguments.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class HomeMultipleSelfMediaGridBinder2 extends QuickItemBinder<MeidaListBean> {

    @Override
    public void convert(BaseViewHolder viewHolder, MeidaListBean data) {
        CircleImageView channel_img = viewHolder.getView(R.id.channel_img);
        // An id of -1 shows the local default picture instead of loading the icon path.
        if (data.getId() == -1) {
            Glide.with(getContext()).load(R.mipmap.common_default_bg).into(channel_img);
        } else {
            GlideUtils.loadUserPhotoCircleImage(channel_img, data.getLconImagePath());
        }
        viewHolder.setText(R.id.channel_title, data.getName());
        TextView channel_sub = viewHolder.getView(R.id.channel_sub);
        // A subscription flag of 1 selects the subscribed string; any other value selects the
        // not-subscribed one.
        channel_sub.setText(data.getIsSubscribe() == 1 ? getContext().getResources().getString(R.string.tjmediasub_issub_text) : getContext().getResources().getString(R.string.tjmediasub_nosub_text));
        channel_sub.setSelected(data.getIsSubscribe() == 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_item_follow_grid;
    }

}
