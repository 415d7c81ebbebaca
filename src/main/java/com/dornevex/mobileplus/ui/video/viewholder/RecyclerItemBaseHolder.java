package com.dornevex.mobileplus.ui.video.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of list rows that carry an inline player; it keeps the adapter the row belongs to, so a row
 * can ask for the list to be rebound after its player was released.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter<?> recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public RecyclerView.Adapter<?> getRecyclerBaseAdapter() {
        return recyclerBaseAdapter;
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter<?> recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
