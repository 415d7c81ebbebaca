/*
 * Lays out service tiles, each with a logo and a name, so that four tiles plus their gaps fill the
 * screen width minus a side padding; taps go to an optional listener. setContent supplies the
 * items. onBindViewHolder sizes each tile and fills it, and the click callback hands back the
 * position and the item.
 */
package com.dornevex.mobileplus.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.shinyv.customtoast.DisplayUtil;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.FloorServiceBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ScreenUtils;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc    : 首页服务
 */

public class HomeFloorServiceAdapter extends RecyclerView.Adapter<HomeFloorServiceAdapter.ServiceViewHolder> {

    private Context mContext;
    private List<FloorServiceBean.ListData> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public HomeFloorServiceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public HomeFloorServiceAdapter.ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_floor_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, final int position) {
        // The width is recomputed on every bind from the screen width: each tile gets a quarter of
        // the width left after 40 dp of padding, less a 20 dp gap, which it then carries as its
        // right margin.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int gap = DisplayUtil.dip2px(mContext, 20);
        int paddingHorizontal = DisplayUtil.dip2px(mContext, 40);
        int hierachy = 4;
        // Example: on a 1080 px screen where 20 dp is 60 px and 40 dp is 120 px, (1080 - 120) / 4
        // - 60 = 180 px; tile plus margin is 240 px, so four tiles span 960 px. Integer division
        // drops any remainder.
        int width = (screenWidth - paddingHorizontal) / hierachy - gap;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, gap, 0);
        holder.service_item.setLayoutParams(lp);
        final FloorServiceBean.ListData listBean = mList.get(position);
        GlideUtils.loaderImage(mContext, listBean.getLogoPictureUrl(), holder.ivService);
        holder.tvServiceName.setText(listBean.getName());
        // The listener is looked up at tap time, so while it is null, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position, listBean);
                }
            }
        });
    }

    /**
     * Copies into the adapter's own list (null just clears it), then forces a full redraw.
     */
    public void setContent(List<FloorServiceBean.ListData> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout service_item;
        private ImageView ivService;
        private JTextView tvServiceName;

        public ServiceViewHolder(View view) {
            super(view);
            service_item = (LinearLayout) view.findViewById(R.id.service_item);
            ivService = (ImageView) view.findViewById(R.id.iv_service);
            tvServiceName = (JTextView) view.findViewById(R.id.tv_service_name);
        }

    }

    public interface OnItemClickListener {
        void onClick(int position, FloorServiceBean.ListData bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
