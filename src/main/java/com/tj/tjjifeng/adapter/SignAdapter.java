/*
 * RecyclerView adapter for the sign-in row that binds each SignBean in a list shared with its
 * caller to a cell with its points and day label. Signed days are marked through the item view's
 * selected state and a white score colour.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.SignBean;

import java.util.List;

/** The sign-in streak row: one cell per day with its points; signed days are highlighted. */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.Holder> {

    private final List<SignBean> signs;

    /** Keeps the caller's list; the caller refills it and notifies. */
    public SignAdapter(List<SignBean> signs) {
        this.signs = signs;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SignBean sign = signs.get(position);
        // The plus is added unconditionally, e.g. a score of 10 reads +10.
        holder.score.setText("+" + sign.getScore());
        holder.title.setText(sign.getTitle());
        // The selected state is what the cell's drawables can react to; the score colour is set
        // separately in code, white for signed days and blue-toned otherwise.
        holder.itemView.setSelected(sign.isSigned());
        holder.score.setTextColor(holder.itemView.getResources().getColor(sign.isSigned() ? R.color.white : R.color.color_228CDE));
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView score, title;

        Holder(View itemView) {
            super(itemView);
            score = itemView.findViewById(R.id.sign_score);
            title = itemView.findViewById(R.id.sign_title);
        }
    }
}
