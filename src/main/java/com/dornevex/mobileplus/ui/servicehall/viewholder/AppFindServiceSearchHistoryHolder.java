/*
 * Shows one search history entry as a text row. A tap on the whole row is forwarded to the
 * adapter's listener together with that entry's text.
 */
package com.dornevex.mobileplus.ui.servicehall.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppFindServiceSearchHistoryAdapter;

/**
 * 描述 服务搜索历史Holder
 */
public class AppFindServiceSearchHistoryHolder extends RecyclerView.ViewHolder {

    private TextView tv_name;

    public AppFindServiceSearchHistoryHolder(View inflate) {
        super(inflate);
        tv_name = inflate.findViewById(R.id.tv_name);
    }

    public static AppFindServiceSearchHistoryHolder onCreateViewHolder(Context parent, ViewGroup viewGroup) {
        return new AppFindServiceSearchHistoryHolder(LayoutInflater.from(parent).inflate(R.layout.item_app_find_service_search_history_layout, viewGroup, false));
    }

    /**
     * Sets the text and, only when listener is non-null, attaches a row click handler. When
     * listener is null, no handler is attached here, so any handler from an earlier bind of this
     * holder stays on itemView.
     */
    public AppFindServiceSearchHistoryHolder setItemClickListener(String name, AppFindServiceSearchHistoryAdapter.OnItemClickListener listener) {
        tv_name.setText(name);
        if (listener != null)
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the name captured in this bind call, not the text currently in
                    // tv_name.
                    listener.itemClick(name);
                }
            });
        return this;
    }
}
