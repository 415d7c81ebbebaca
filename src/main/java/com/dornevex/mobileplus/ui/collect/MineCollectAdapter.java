/*
 * Binds a list of Content items to a RecyclerView, inflating the same collect_image_text_item
 * layout for every row and wrapping it in a CollectImageTextViewHolder. Row taps and the holder's
 * delete action both go to one OnItemListener, which the caller registers with setmOnItemListener.
 * The edit flag is handed to each holder when it is bound. The adapter keeps the caller's list
 * reference, so the row count and row data follow whatever that list holds when each row is bound.
 */
package com.dornevex.mobileplus.ui.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.ColumnTemplateStyleData;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.modules.view_hodler.CollectImageTextViewHolder;

import java.util.List;

public class MineCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Content> mContentList;
    private Context context;
    private boolean isEditable;
    private ColumnTemplateStyleData templateStyle;
    private final LayoutInflater inflater;

    public MineCollectAdapter(Context context, List<Content> mContentList, boolean isEditable) {
        this.context = context;
        this.mContentList = mContentList;
        this.isEditable = isEditable;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the flag and does not notify the adapter, so rows already on screen keep their
     * old edit state until the caller triggers a rebind.
     */
    public void setIsEdit(boolean isEdit) {
        isEditable = isEdit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //这里可以通过viewType来设置当前的item展示的是哪个布局
        View view = inflater.inflate(R.layout.collect_image_text_item, parent, false);
        return new CollectImageTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        // Both callbacks report the index this row had when it was bound, not its current adapter
        // position, so the list must be rebound after inserts or removals for the indices to stay
        // correct.
        final int position = i;
        //设置每一个item的事件监听
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one registered after binding
                // still receives events, and a null listener makes the tap a no-op.
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(v,position);
                }
            }
        });

        Content content = mContentList.get(i);
        // Always true while onCreateViewHolder creates only this holder type; the check keeps
        // other holder types from being cast.
        if (viewHolder instanceof CollectImageTextViewHolder) {
            CollectImageTextViewHolder holder = ((CollectImageTextViewHolder) viewHolder);
            holder.setContent(content,context,isEditable);
            // Set again on every bind, so a recycled holder reports this row's position rather
            // than the position of its previous row.
            holder.setmOnDeleteListener(new CollectImageTextViewHolder.OnDeleteListener() {
                @Override
                public void onDelete(View v) {
                    if (mOnItemListener != null) {
                        mOnItemListener.onDeleteClick(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so the caller must notify the adapter after changing that
        // list.
        return mContentList.size();
    }

    // 监听器接口
    public interface OnItemListener {
        void onItemClick(View view, int pos);
        void onDeleteClick(View view,int pos);
    }

    private OnItemListener mOnItemListener;

    /**
     * May be called at any time; passing null silences both row and delete callbacks.
     */
    public void setmOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }
}
