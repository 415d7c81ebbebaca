/*
 * Shows service search results as rows, each with a circular logo and a name, and reports taps to
 * one optional listener. setContent replaces the whole backing list and triggers a full rebind.
 * Every bind reads from that list by position, so the list should only change through setContent.
 */
package com.dornevex.mobileplus.ui.servicehall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.FloorServiceBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AppServiceSearchAdapter extends RecyclerView.Adapter<AppServiceSearchAdapter.ServiceHolder> {

    /**
     * The adapter owns this list and never replaces it. setContent copies the caller's elements
     * into it, so later changes to the caller's list are not shown until setContent is called
     * again.
     */
    private List<FloorServiceBean.ListData> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_find_home_button_layout, parent, false);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, final int position) {
        final FloorServiceBean.ListData bean = mList.get(position);
        holder.columnName.setText(bean.getName());
        // The status marker in the shared row layout is always hidden in search results.
        holder.view_status.setVisibility(View.GONE);
        GlideUtils.loadCircleImage(holder.columnImg, bean.getLogoPictureUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener is called are ignored instead of
                // failing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setContent(List<FloorServiceBean.ListData> list) {
        // The list is cleared first and a null argument is skipped, so setContent(null) empties
        // the list instead of throwing.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        View ll_item;
        TextView columnName;
        ImageView columnImg;
        View view_status;

        public ServiceHolder(View itemView) {
            super(itemView);
            columnName = itemView.findViewById(R.id.tv_name);
            columnImg = itemView.findViewById(R.id.iv_photo);
            view_status = itemView.findViewById(R.id.view_status);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, FloorServiceBean.ListData bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
