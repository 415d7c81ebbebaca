/*
 * Binds a list of CategoryBean entries to rows inflated from the media category layout, and
 * MediaCategoryViewHolder draws each row. Every row click is forwarded with its position to one
 * optional OnItemClickListener, which is looked up when the click happens rather than when the row
 * is bound.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryBean;
import com.dornevex.mobileplus.ui.subcribe_horn.viewHolder.MediaCategoryViewHolder;

import java.util.List;

public class MediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<CategoryBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public MediaCategoryItemAdapter(Context mContext, List<CategoryBean> mList) {
        this.context = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used for inflation, while the holder gets the context passed to
        // the constructor.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_category_item, parent, false);
        return new MediaCategoryViewHolder(itemView,context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CategoryBean categoryBean = mList.get(position);
        if(holder != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reports the bound position. The caller resolves it against the list it
                        // gave this adapter, since the adapter holds that same list.
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        if (holder instanceof MediaCategoryViewHolder) {
            ((MediaCategoryViewHolder) holder).onBind(categoryBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return mList == null?0:mList.size();
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
