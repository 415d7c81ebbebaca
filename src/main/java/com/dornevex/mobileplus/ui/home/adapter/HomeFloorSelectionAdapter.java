/*
 * Shows picture-only tiles, each loading an item's logo URL into one image, and reports taps to an
 * optional listener. The owner supplies items through setContent and registers the listener
 * through setOnItemClickListener. The adapter keeps its own copy of the items, and both the item
 * count and the binding read that copy.
 */
package com.dornevex.mobileplus.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.FloorServiceBean;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc    : 首页精选
 */

public class HomeFloorSelectionAdapter extends RecyclerView.Adapter<HomeFloorSelectionAdapter.ServiceViewHolder> {

    private Context mContext;
    /**
     * The adapter's own list, replaced wholesale by setContent; it starts empty, so getItemCount
     * returns 0 until content is set.
     */
    private List<FloorServiceBean.ListData> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public HomeFloorSelectionAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_floor_selection, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, final int position) {
        final FloorServiceBean.ListData listBean = mList.get(position);
        GlideUtils.loaderImage(mContext, listBean.getLogoPictureUrl(), holder.ivService);
        // A new listener is attached on each bind, and the listener field is read at tap time, so
        // a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position, listBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears before copying, so null gives an empty list, and later changes to the caller's list
     * do not reach the adapter; the whole list is then redrawn.
     */
    public void setContent(List<FloorServiceBean.ListData> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivService;

        public ServiceViewHolder(View view) {
            super(view);
            ivService = (ImageView) view.findViewById(R.id.iv_service);
        }

    }

    public interface OnItemClickListener {
        void onClick(int position, FloorServiceBean.ListData bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
