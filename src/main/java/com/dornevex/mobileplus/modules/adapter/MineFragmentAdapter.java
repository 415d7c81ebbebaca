/*
 * Shows a list of UserIconBean entries, each as an icon and a name. The view holder finds both
 * views and applies the gray filter to the icon once, when the holder is created. onBindViewHolder
 * sets the icon from a resource id and the name, and forwards taps with the bound position to the
 * listener stored by setOnAddClickListener.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.utils.GrayUitls;

import java.util.List;

public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.ViewHolder> {

    OnAddClickListener onItemClick;
    private Context mContext;
    private List<UserIconBean> list;
    public MineFragmentAdapter.OnAddClickListener clickListener;

    /**
     * Stores the listener that onBindViewHolder's click handler calls; it is read at tap time, so
     * it can be set after binding.
     */
    public void setOnAddClickListener(MineFragmentAdapter.OnAddClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnAddClickListener {
        void onItemClick(int position);
    }

    public MineFragmentAdapter(Context mContext, List<UserIconBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MineFragmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MineFragmentAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineFragmentAdapter.ViewHolder holder, int position) {
        // getPhoto() goes to setImageResource, so it must be a drawable resource id, not a URL.
        holder.iv_photo.setImageResource(list.get(position).getPhoto());
        holder.tv_name.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (null != onItemClick) {
                // Reports the position captured at bind time, not a position looked up again when
                // the tap happens.
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
            // The filter is set once per holder and stays on the view across every rebind.
            GrayUitls.setGray(iv_photo);
        }
    }


}
