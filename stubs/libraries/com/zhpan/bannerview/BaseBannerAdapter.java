// Stand-in for BannerViewPager (com.zhpan.bannerview): adapter whose subclasses name the page layout and bind
// one data item; with looping on it repeats the data so the pager can turn endlessly.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_REPEAT = 500;

    final List<T> data = new ArrayList<>();
    BannerViewPager.OnPageClickListener clickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 only takes pages that fill it
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPageClick(v, real);
            }
        });
        bindData(holder, data.get(real), real, data.size());
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() * LOOP_REPEAT : data.size();
    }

    public List<T> getData() {
        return data;
    }

    public int getListSize() {
        return data.size();
    }

    /**
     * Looping is on whenever there are two or more items; the library also lets callers turn it
     * off with setCanLoop, which this stub lacks.
     */
    boolean isLooping() {
        return data.size() > 1;
    }

    int getRealPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }
}
