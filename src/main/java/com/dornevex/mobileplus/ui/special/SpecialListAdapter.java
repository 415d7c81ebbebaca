/*
 * Backs a RecyclerView of special-topic Content items, and every item is bound by a
 * SpecialImageViewHolder. Callers fill the list through addContents, set a style string with
 * setSpecialStyle, and must refresh the view themselves. The backing list is created lazily, so
 * the count is 0 until the first addContents call.
 */
package com.dornevex.mobileplus.ui.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表适配器
 */
public class SpecialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SpecialListAdapter(Context context){
        this.context = context;
    }

    /**
     * Creates the list on first use and appends to it, so repeated calls build one combined list.
     * A null argument only triggers creation. Nothing notifies the RecyclerView, so callers must
     * call a notify method afterwards.
     */
    public void addContents(List<Content> listColumnChildren) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (listColumnChildren != null) {
            contents.addAll(listColumnChildren);
        }
    }

    /**
     * Does nothing while the list has not been created yet, and does not notify the RecyclerView
     * either.
     */
    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached for positions below getItemCount, so the list already exists when this
        // runs.
        return contents.get(position).getType().value();
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout and holder, so the type from getItemViewType
        // does not change how an item is drawn.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_list_item2, parent, false);
        return new SpecialImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // specialStyle is null until setSpecialStyle is called, and the holder receives whatever
        // value is current at bind time.
        Content content = getItem(position);
        ((SpecialImageViewHolder) holder).setData(content, specialStyle, context);
    }

    public Content getItem(int position) {
        if (contents == null) {
            return null;
        }
        return contents.get(position);
    }

    @Override
    public int getItemCount() {
        if (contents == null) {
            return 0;
        }
        return contents.size();
    }

    private List<Content> contents;

    private String specialStyle;

    /**
     * Affects only items bound after this call; items already on screen keep their old style until
     * they are rebound.
     */
    public void setSpecialStyle(String specialStyle){
        this.specialStyle = specialStyle;
    }
}
