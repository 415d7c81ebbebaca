package com.tj.tjbase.customview.marqueview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the rows of a MarqueeLayout: one view per item, inflated from getItemLayoutId() and
 * filled by initView. A click listener set with view ids fires for taps on those views.
 */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> data;
    private OnItemClickListener itemClickListener;
    private int[] clickViewIds;

    public MarqueeLayoutAdapter(List<T> data) {
        this.data = data;
    }

    public abstract int getItemLayoutId();

    public abstract void initView(View view, int position, T item);

    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** Reports taps on the given views of each row (the whole row when no id is given). */
    public void setItemClickListener(OnItemClickListener listener, int... viewIds) {
        this.itemClickListener = listener;
        this.clickViewIds = viewIds;
    }

    View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, data.get(position));
        if (itemClickListener != null) {
            if (clickViewIds == null || clickViewIds.length == 0) {
                view.setOnClickListener(v -> itemClickListener.onClick(v, position));
            } else {
                for (int id : clickViewIds) {
                    View target = view.findViewById(id);
                    if (target != null) {
                        target.setOnClickListener(v -> itemClickListener.onClick(v, position));
                    }
                }
            }
        }
        return view;
    }
}
