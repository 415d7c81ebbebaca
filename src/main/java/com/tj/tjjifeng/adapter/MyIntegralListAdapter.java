/*
 * RecyclerView adapter that binds each points record in a list it shares with its caller to one
 * row showing the name, the time and the signed score. It neither copies nor refreshes the list
 * itself; the owner changes the list and notifies the adapter.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import java.util.List;

/** The member's points records: what for, when, and the points gained (+) or spent (-). */
public class MyIntegralListAdapter extends RecyclerView.Adapter<MyIntegralListAdapter.Holder> {

    private final Context context;
    private final List<ScoreListByMemberIdBean.DataBean.ListBean> records;

    /** Keeps the caller's list (the screen's paging helper fills it). */
    public MyIntegralListAdapter(Context context, List<ScoreListByMemberIdBean.DataBean.ListBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.jifen_item_integral_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ScoreListByMemberIdBean.DataBean.ListBean record = records.get(position);
        holder.name.setText(record.getName());
        holder.time.setText(record.getCreationTime());
        int score = record.getScore();
        // Positive scores get an explicit plus, e.g. 5 shows +5; negatives already carry their
        // minus, so -20 stays -20; zero shows 0 with no sign.
        holder.score.setText(score > 0 ? "+" + score : String.valueOf(score));
        // The colour test is score >= 0 while the plus test is > 0, so a zero record shows no sign
        // but still takes the gain colour.
        holder.score.setTextColor(context.getResources().getColor(score >= 0 ? R.color.color_e32417 : R.color.color_228CDE));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, time, score;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.record_name);
            time = itemView.findViewById(R.id.record_time);
            score = itemView.findViewById(R.id.record_score);
        }
    }
}
