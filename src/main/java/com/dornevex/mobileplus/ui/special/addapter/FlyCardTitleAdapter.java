/*
 * Binds a row of column names into a RecyclerView, one TextView per Column, selecting and
 * colouring the one whose isChosen is true. Taps go to a single optional listener with the
 * holder's current adapter position. The adapter never changes isChosen itself, so the listener
 * has to update the columns and notify the adapter for the highlight to move.
 */
package com.dornevex.mobileplus.ui.special.addapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;

import java.util.List;

/**
 * The column tabs above the fly cards; the chosen column (Column.isChosen) is highlighted. A tap
 * reports the view and position.
 */
public class FlyCardTitleAdapter extends RecyclerView.Adapter<FlyCardTitleAdapter.Holder> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final Context context;
    /**
     * Held by reference; a null list gives zero items.
     */
    private final List<Column> columns;
    private OnItemClickListener onItemClickListener;

    public FlyCardTitleAdapter(Context context, List<Column> columns) {
        this.context = context;
        this.columns = columns;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.media_fly_card_title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Column column = columns.get(position);
        holder.name.setText(column.getName());
        // Selected state and text colour both follow isChosen, so a selector in the layout and the
        // explicit colour stay in step.
        holder.name.setSelected(column.isChosen());
        holder.name.setTextColor(context.getResources().getColor(column.isChosen() ? R.color.media_chosen : R.color.white));
        // The position is read at click time through getAdapterPosition, so a row that has moved
        // since binding still reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // With no listener set, a tap does nothing.
                onItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns == null ? 0 : columns.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The cast requires the item layout's root view to be a TextView.
            name = (TextView) itemView;
        }
    }
}
