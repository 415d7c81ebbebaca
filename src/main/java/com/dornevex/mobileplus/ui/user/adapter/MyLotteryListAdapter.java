/*
 * Binds prize records, held as Content, into lottery_record_item rows. Holder looks up the six
 * child views once per created row. Each bind sets the raffle name, prize text, start time,
 * collected state, rule and picture. The list is the caller's and is read on every bind and count.
 */
package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.List;

/**
 * Prize records (listAwardLogsByMemberId rows): raffle, prize, draw time, whether it was collected
 * and how to collect it.
 */
public class MyLotteryListAdapter extends RecyclerView.Adapter<MyLotteryListAdapter.Holder> {

    private final Context context;
    private final List<Content> items;

    public MyLotteryListAdapter(Context context, List<Content> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.lottery_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Content item = items.get(position);
        holder.name.setText(item.getTitle());
        String award = item.getAwardName();
        // A non-empty award is appended to the award name. For example, name "Prize" with award
        // "Mug" shows "Prize：Mug", and an empty award leaves just "Prize".
        if (!TextUtils.isEmpty(item.getAward())) {
            award = award + "：" + item.getAward();
        }
        holder.award.setText(award);
        holder.time.setText(item.getStartTime());
        // Only status 1 counts as collected. Any other value, 0 included, shows the not-collected
        // label.
        holder.state.setText(item.getStatus() == 1 ? "已领取" : "未领取");
        holder.rule.setText(item.getAwardRule());
        // An empty rule hides the line. Visibility is set on every bind because a recycled row may
        // have shown a rule before.
        holder.rule.setVisibility(TextUtils.isEmpty(item.getAwardRule()) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderImage(context, item.getResourceUrl(), holder.picture);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final TextView award;
        final TextView time;
        final TextView state;
        final TextView rule;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.lottery_record_picture);
            name = itemView.findViewById(R.id.lottery_record_name);
            award = itemView.findViewById(R.id.lottery_record_award);
            time = itemView.findViewById(R.id.lottery_record_time);
            state = itemView.findViewById(R.id.lottery_record_state);
            rule = itemView.findViewById(R.id.lottery_record_rule);
        }
    }
}
