/*
 * Binds one media-account entry into a grid cell of a multi-type list: it loads the avatar, sets
 * the name, and shows a subscribe label. Both the label's text and its selected state come from
 * the same subscription flag, so they always agree.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.SelfMediaJsonBean;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 自媒体宫格 item
 */
public class HomeMultipleSelfMediaGridBinder extends QuickItemBinder<SelfMediaJsonBean.MediaJsonArrayBean> {
    private final CompositeDisposable mDisposable;

    public HomeMultipleSelfMediaGridBinder(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, SelfMediaJsonBean.MediaJsonArrayBean data) {
        CircleImageView channel_img = viewHolder.getView(R.id.channel_img);
        // An id of -1 gets the bundled default picture and makes no network load.
        if (data.getId() == -1) {
            Glide.with(getContext()).load(R.mipmap.common_default_bg).into(channel_img);
        } else {
            GlideUtils.loadUserPhotoCircleImage(channel_img, data.getLconImagePath());
        }
        viewHolder.setText(R.id.channel_title, data.getName());
        TextView channel_sub = viewHolder.getView(R.id.channel_sub);
        // Only a flag of exactly 1 counts as subscribed; 0, 2 or any other value shows the
        // not-subscribed text.
        channel_sub.setText(data.getIsSubscribe() == 1 ? getContext().getResources().getString(R.string.tjmediasub_issub_text) : getContext().getResources().getString(R.string.tjmediasub_nosub_text));
        // Text and selected state are both set on every bind, so a recycled cell never keeps the
        // previous item's subscribe style.
        channel_sub.setSelected(data.getIsSubscribe() == 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_item_home_self_media;
    }

}
