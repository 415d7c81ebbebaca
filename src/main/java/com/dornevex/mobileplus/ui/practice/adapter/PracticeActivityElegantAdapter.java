/*
 * Binds each article to a row with its picture, title, publish time and source. A tap on a row
 * passes that row's item to one optional listener.
 */
package com.dornevex.mobileplus.ui.practice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityElegantBean;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.List;

public class PracticeActivityElegantAdapter extends BaseQuickAdapter<PracticeActivityElegantBean, BaseViewHolder> {

    /**
     * Null until setOnItemClickListener is called, and row taps do nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public PracticeActivityElegantAdapter(List<PracticeActivityElegantBean> data) {
        super(R.layout.item_practice_activity_elegant_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PracticeActivityElegantBean item) {
        ImageView imageView = helper.findView(R.id.iv_photo);
        GlideUtils.loaderGifORImage(getContext(), item.getPicUrl(), imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getAppPublishTime());
        helper.setText(R.id.tv_source, item.getSource());
        // The click handler is set again on every bind, so a recycled row reports the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Can be called after rows are bound, because the click handler reads this field only when a
     * tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PracticeActivityElegantBean item);
    }
}
