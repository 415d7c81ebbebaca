/*
 * Holds a header row whose RecyclerView scrolls horizontally and sends every tap to one
 * OnItemClickListener. A tap on an account goes to onClick with its position. The adapter's more
 * cell and the ll_media_more link both go to ontoSubMoreClick. The constructor sets up the layout
 * manager and the link once, and setup must run to give the strip its data.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

/**
 * Header of recommended accounts (home_media_top_recommend_sub_list): a horizontal strip of
 * accounts, the trailing "more" cell (id -1) and the "more" link both lead to subscribing more.
 */
public class RecommendMediaSubViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final RecyclerView recyclerView;
    /**
     * This is read when a click happens, not when it is wired, so setOnItemClickListener may be
     * called before or after setup. A click with no listener set is dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public RecommendMediaSubViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        recyclerView = itemView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The link lives in the header itself, not in the adapter, so it is wired once here. It
        // leads to the same ontoSubMoreClick as the adapter's more cell.
        itemView.findViewById(R.id.ll_media_more).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.ontoSubMoreClick(v);
            }
        });
    }

    public void setup(List<MeidaListBean> list) {
        // Each call builds a fresh adapter over the given list and replaces the previous one on
        // the strip, so new data needs another setup call.
        HomeMediaCategoryItemAdapter adapter = new HomeMediaCategoryItemAdapter(context, list);
        // This only bridges the adapter's two callbacks to the holder's listener, so callers see
        // one interface for both the strip and the header link.
        adapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, position);
                }
            }

            @Override
            public void onClickMore(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.ontoSubMoreClick(view);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void ontoSubMoreClick(View view);
    }
}
