/*
 * Shows MeidaListBean entries as category rows, inflating one layout per row and letting
 * HomeMediaCategoryViewHolder fill it. Each bound row reports clicks to one optional
 * OnItemClickListener, which is read when the click happens. A row whose bean id is -1 is treated
 * as a more entry and goes to onClickMore instead of onClick.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.ui.subcribe_horn.viewHolder.HomeMediaCategoryViewHolder;

import java.util.List;

public class HomeMediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MeidaListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public HomeMediaCategoryItemAdapter(Context mContext, List<MeidaListBean> mList) {
        this.context = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while the holder receives the context given to the
        // constructor.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_media_category_item, parent, false);
        return new HomeMediaCategoryViewHolder(itemView, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MeidaListBean categoryBean = mList.get(position);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // An id of -1 marks the more entry. For example, a bean with id -1 at
                        // position 5 calls onClickMore(itemView) and never onClick(itemView, 5).
                        if (categoryBean.getId() != -1) {
                            mOnItemClickListener.onClick(holder.itemView, position);
                        } else {
                            mOnItemClickListener.onClickMore(holder.itemView);
                        }
                    }
                }
            });
        }
        if (holder instanceof HomeMediaCategoryViewHolder) {
            ((HomeMediaCategoryViewHolder) holder).onBind(categoryBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound from it.
        return mList == null ? 0 : mList.size();
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        /**
         * Called only for the entry whose id is -1, so no position is passed.
         */
        void onClickMore(View view);
    }
}
