/*
 * A RecyclerView adapter for scroll-area items, each shown as a picture and a name. Each row is
 * inflated and its views are bound through ButterKnife.bind in the ViewHolder. onBindViewHolder
 * loads the item's picture with GlideUtils, sets its name and sends taps, with the row's view and
 * position, to the OnItemClickListener if one is set.
 */
package com.dornevex.mobileplus.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.SrollAreaBean;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.List;

public class ScrollRecommendListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SrollAreaBean> mediaList;

    public ScrollRecommendListAdapter(Context context, List<SrollAreaBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is replaced with the parent's, and onBindViewHolder then uses it to load
        // images.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_scroll_recommend_area_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, final int position) {

        ViewHolder holder = (ViewHolder) baseHolder;
        // The listener field is read when the row is tapped, so a listener set after binding still
        // takes effect.
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(holder.itemView,position);
                }
            });
        }
        SrollAreaBean areaBean = mediaList.get(position);
        // A null entry leaves the holder's earlier picture and title in place.
        if (areaBean != null) {
            // Appending "" turns a null URL or name into the text "null" instead of passing null.
            String picUrl = areaBean.getPicUrl()+"";
            GlideUtils.loaderImage(context, picUrl, holder.mainIv);
            holder.titleTV.setText(areaBean.getName()+"");
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor and cleared by the binding's unbind.
         */
        @BindView(R.id.iv_image)
        ImageView mainIv;
        @BindView(R.id.tv_name)
        TextView titleTV;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public  interface OnItemClickListener{
        void onClick(View v,int postion);
    }
    public void  setmOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener =onItemClickListener;
    }
}
