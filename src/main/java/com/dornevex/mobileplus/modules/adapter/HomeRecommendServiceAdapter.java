/*
 * Shows a list of recommended services, each as an icon loaded through GlideUtils and a name.
 * onCreateViewHolder inflates the item layout, ServiceViewHolder looks up the icon, name and
 * container views once, and onBindViewHolder fills them from the list entry at the given position
 * and sizes the container. Taps go to an optional OnItemClickListener set through
 * setOnItemClickListener; if none is set, taps do nothing. The list given to the constructor is
 * kept by reference, and getItemCount reads its size on each call.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shinyv.customtoast.DisplayUtil;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ScreenUtils;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务分栏适配器
 */
public class HomeRecommendServiceAdapter extends RecyclerView.Adapter<HomeRecommendServiceAdapter.ServiceViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, so a null argument makes
     * getItemCount throw.
     */
    private List<RecommendServiceData.ServiceJsonArrayBean> mList = new ArrayList<>();
    /*点击事件*/
    private OnItemClickListener mOnItemClickListener;
    /*上下文*/
    private Context mContext;

    public HomeRecommendServiceAdapter(Context context, List<RecommendServiceData.ServiceJsonArrayBean> list) {
        this.mList = list;
        this.mContext = context;

    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_column_recommend_service, parent, false);
        return new ServiceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, final int position) {
        // position is captured when the holder is bound, and the click listener below reports that
        // value.
        RecommendServiceData.ServiceJsonArrayBean serviceJsonArrayBean = mList.get(position);
        GlideUtils.loaderImage(mContext, serviceJsonArrayBean.getLogoPictureUrl(), holder.ivService);
        holder.tvServiceName.setText(serviceJsonArrayBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives taps.
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
        //根据屏幕宽度计算每项宽度
        int width = (ScreenUtils.getScreenWidth(mContext) - (DisplayUtil.dip2px(mContext, 30))) / 4 - 18 - (DisplayUtil.dip2px(mContext, 8));
        // Worked example for the width above: a 1080 px screen at density 3 gives (1080 - 90) / 4
        // = 247 after integer division, then 247 - 18 - 24 = 205 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels, 15 on every side, and are not scaled by screen density.
        layoutParams.setMargins(15, 15, 15, 15);
        layoutParams.addRule(RelativeLayout.END_OF);
        holder.mLlItem.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 服务栏目ViewHolder
     */
    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        /*服务栏目图标*/
        private ImageView ivService;
        /*服务栏目名称*/
        private JTextView tvServiceName;
        private LinearLayout mLlItem;

        /**
         * The views are looked up once per holder, so each later bind only sets their content.
         */
        public ServiceViewHolder(@NonNull View view) {
            super(view);
            ivService = view.findViewById(R.id.iv_service);
            tvServiceName = view.findViewById(R.id.tv_service_name);
            mLlItem = view.findViewById(R.id.ll_item);
        }
    }

    /**
     * 创建点击监听接口
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * 设置点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns off tap handling.
        this.mOnItemClickListener = onItemClickListener;
    }
}
