/*
 * Renders MeidaListBean entries through BaseQuickAdapter, whose convert callback fills each row
 * with name, introduction, icon and a follow button. The follow button's text, background and text
 * color depend on whether the item's isSubscribe value is 1. Tapping the button passes the whole
 * bean, not a position, to an optional OnSubItemClickListener.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.utils.GlideUtils;

public class MediaItemListAdapter extends BaseQuickAdapter<MeidaListBean, BaseViewHolder> {

    private OnSubItemClickListener mOnSubItemClickListener;

    public MediaItemListAdapter() {
        // Uses a single row layout. The base class inflates it and supplies the items and
        // getContext().
        super(R.layout.media_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MeidaListBean item) {

        helper.setText(R.id.media_anthor_title, item.getName());
        helper.setText(R.id.media_desc, item.getIntroduce());
        ImageView view = helper.getView(R.id.media_anthor_photo);
        String lconImagePath = item.getLconImagePath();
        GlideUtils.loaderImage(getContext(), lconImagePath, view);
        TextView stateView = helper.getView(R.id.subState);

        int issub = item.getIsSubscribe();
        // Only 1 counts as followed, which shows the followed label with the gery_sub background
        // and main_color text. A value of 0 or any other value shows the +follow label with the
        // red_sub background and white text. Both branches set all three properties because rows
        // are reused.
        if (issub == 1) {
            stateView.setText("已关注");
            stateView.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            stateView.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            stateView.setText("+关注");
            stateView.setBackgroundResource(R.drawable.common_round_media_red_sub);
            stateView.setTextColor(getContext().getResources().getColor(R.color.white));
        }

        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSubItemClickListener != null) {
                    mOnSubItemClickListener.onSubClick(item);
                }
            }
        });
    }

    public void setSubOnItemClickListener(OnSubItemClickListener mOnSubItemClickListener) {
        this.mOnSubItemClickListener = mOnSubItemClickListener;
    }

    public interface OnSubItemClickListener {
        void onSubClick(MeidaListBean item);
    }
}
