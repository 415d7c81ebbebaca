/*
 * Shows a list of search keywords, one holder per entry, and passes each keyword's word and the
 * shared click listener to its holder at bind time.
 */
package com.dornevex.mobileplus.ui.servicehall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.ui.servicehall.bean.ServiceKeyWord;
import com.dornevex.mobileplus.ui.servicehall.viewholder.AppFindServiceSearchHistoryHolder;

import java.util.List;

public class AppFindServiceSearchHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ServiceKeyWord> voList;
    private OnItemClickListener onClickListener;

    /**
     * The list is raw, so its elements must be ServiceKeyWord objects, and anything else fails
     * with a ClassCastException when bound. The reference is stored, not copied.
     */
    public AppFindServiceSearchHistoryAdapter(Context context, List voList, OnItemClickListener onClickListener) {
        this.context = context;
        this.voList = voList;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AppFindServiceSearchHistoryHolder.onCreateViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppFindServiceSearchHistoryHolder) {
            ((AppFindServiceSearchHistoryHolder) holder).setItemClickListener(voList.get(position).getWord(), onClickListener);
        }
    }


    @Override
    public int getItemCount() {
        return voList.size();
    }


    public interface OnItemClickListener {
        void itemClick(String word);
    }
}
