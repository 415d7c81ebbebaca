/*
 * RecyclerView adapter that shows column labels in either normal mode or edit mode, and takes drag
 * moves from ItemTouchHelperCallback through onItemMove. Each row shows the column name, a HOT or
 * NEW badge chosen from the tag, and, in edit mode, a delete icon for columns whose subscribed
 * value is not 1. Columns with subscribed == 1 get red text on white, get no delete icon and no
 * long-press callback, and can be neither dragged nor used as a drop target. The caller's list is
 * kept and reordered in place.
 */
package com.dornevex.mobileplus.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;

import java.util.Collections;
import java.util.List;

/**
 * 订阅和未订阅栏目的适配器
 */
public class ComposSubColumnAdapter extends RecyclerView.Adapter<ComposSubColumnAdapter.MyViewHolder>
        implements ItemTouchHelperCallback.OnItemPositionChangeListener {

    private static final String TAG = ComposSubColumnAdapter.class.getSimpleName();

    private Context context;
    /**
     * This is the caller's list; onItemMove swaps entries inside it, so the caller sees the new
     * order.
     */
    private List<Column> columns;
    /**
     * Click handlers read this flag when the click happens. The delete icon's visibility only
     * follows it when a row is bound.
     */
    private boolean isEdit;
    private  OnItemClickListener mListener;
    private OnDeleteIconClickListener mDeleteListener;
    private OnItemMoveListener mItemMoveListener;


    public ComposSubColumnAdapter(Context mContext, List<Column> columns, boolean isEdit) {
        this.columns = columns;
        this.context = mContext;
        this.isEdit = isEdit;
    }

    /**
     * Only the flag changes here; already-bound rows update their delete icon when they are next
     * bound.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener listener){
        mDeleteListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClickListener(MyViewHolder holder,int position);
        void onItemLongClickListener(MyViewHolder holder,int position);
    }
    public interface OnDeleteIconClickListener{
        void onDeleteIconClick(int position);
    }

    public void setItemMoveListener(OnItemMoveListener listener) {
        mItemMoveListener = listener;
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iv_del;
        private TextView tv_hot;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.label);
            iv_del = itemView.findViewById(R.id.iv_del);
            tv_hot = itemView.findViewById(R.id.tv_hot);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Turning off recycling keeps each bound row from being reused. This stops the red and
        // white colours, which are set only for subscribed rows, from carrying over to other rows.
        if(holder != null) holder.setIsRecyclable(false);
        final Column column = columns.get(position);

        Integer tag = column.getTag();
        // A tag of 1 shows HOT and 2 shows NEW. Any other value, or null, hides the badge with
        // INVISIBLE, so the badge still keeps its space.
        if(tag != null){
            if(tag == 1){
                holder.tv_hot.setText("HOT");
                holder.tv_hot.setVisibility(View.VISIBLE);
            } else if (tag == 2){
                holder.tv_hot.setText("NEW");
                holder.tv_hot.setVisibility(View.VISIBLE);
            }else {
                holder.tv_hot.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }

        final Integer subscribed = column.getSubscribed();
        column.getId();
        // The delete icon appears only in edit mode, and only for columns whose subscribed value
        // is not 1.
        if (isEdit && subscribed != 1) {
            holder.iv_del.setVisibility(View.VISIBLE);
        } else {
            holder.iv_del.setVisibility(View.GONE);
        }

        if(subscribed == 1){
            holder.textView.setTextColor(context.getResources().getColor(R.color.red));
            holder.textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.textView.setText(column.getName());
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mDeleteListener != null){
                    // getLayoutPosition gives the row's current place, including any drags since
                    // it was bound, rather than the position captured at bind time.
                    mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
                }
            }
        });
        // Row click and long-click handlers are attached only when an item listener is set;
        // without one, the row ignores taps even in edit mode.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode, tapping the row acts the same as tapping its delete icon.
                    if (isEdit) {
                        if(mDeleteListener != null){
                            mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
                        }
                    } else {
                        mListener.onItemClickListener(holder, position);
                    }
                }
            });


            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-press callback fires in both modes for any column whose subscribed
                    // value is not 1. The press is consumed only outside edit mode.
                    if(subscribed != 1){
                        mListener.onItemLongClickListener(holder, position);
                    }
                    return !isEdit;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return columns.size();
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (!isEdit) {
            return true;
        }
        Integer subscribed1 = columns.get(fromPosition).getSubscribed();
        Integer subscribed2 = columns.get(toPosition).getSubscribed();
        if(subscribed1 == 1 || subscribed2 == 1){
            return true;
        }

        if (mItemMoveListener != null) {
            mItemMoveListener.onItemMove(fromPosition,toPosition);
        }
        Collections.swap(columns, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }


}
