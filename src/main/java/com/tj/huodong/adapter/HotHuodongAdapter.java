/*
 * Binds activity rows (picture, name, time range, state) from a list the caller owns and keeps
 * changing. The share listener, style and apply-state flag are set through setters. They are read
 * only in onBindViewHolder, so changes show on the next bind. Binding builds the state text, hides
 * the picture for compact style 113, and shows the share button only when a listener is set. It
 * also routes a row tap either to the activity's web page or to its detail screen.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.List;

/**
 * Activity rows (picture, name, time, state); a tap opens the activity (its web link when it is
 * one). The share button shows only when a share listener is set. Style 113 is the compact list
 * look without pictures.
 */
public class HotHuodongAdapter extends RecyclerView.Adapter<HotHuodongAdapter.Holder> {

    private final Context context;
    /**
     * Kept by reference, not copied: the caller's clear/addAll changes show once it calls a notify
     * method.
     */
    private final List<HuodongListItem> items;
    /**
     * While null, every row's share button is hidden.
     */
    private MyOnItemClickListener onShareClickListener;
    private String style;
    private boolean showApplyState;

    public HotHuodongAdapter(Context context, List<HuodongListItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnShareClickListener(MyOnItemClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /** The member's own list also shows the review state of each sign-up. */
    public void setShowApplyState(boolean showApplyState) {
        this.showApplyState = showApplyState;
    }

    /** State text of an activity: 1 not started, 2 signing up, 3 ended. */
    public static String stateText(HuodongListItem item) {
        // Compares status as text: "3" gives 已结束, "1" gives 即将开始, and anything else gives 报名中,
        // including "2", null or an unknown value such as "5".
        return "3".equals(item.getStatus()) ? "已结束" : "1".equals(item.getStatus()) ? "即将开始" : "报名中";
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.huodong_item_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HuodongListItem item = items.get(position);
        holder.name.setText(item.getActivityName());
        holder.time.setText(item.getStartTime() + " — " + item.getEndTime());
        String state = stateText(item);
        if (showApplyState) {
            // checkStatus 1 adds " · 报名成功" and 2 adds " · 未通过"; any other value, including the
            // default 0, adds " · 审核中". For example, status "2" with checkStatus 0 shows "报名中 ·
            // 审核中".
            state += item.getCheckStatus() == 1 ? " · 报名成功" : item.getCheckStatus() == 2 ? " · 未通过" : " · 审核中";
        }
        holder.state.setText(state);
        // Worked out on each bind, so a recycled row switches correctly; a hidden picture skips
        // the image load entirely.
        boolean compact = StyleType.typeTheme(style) == 113;
        holder.picture.setVisibility(compact ? View.GONE : View.VISIBLE);
        if (!compact) {
            GlideUtils.loadImage(holder.picture, item.getPictureUrl());
        }
        holder.share.setVisibility(onShareClickListener == null ? View.GONE : View.VISIBLE);
        // The position is read when tapped, not when bound, so moved rows report their current
        // place; a row being removed reports RecyclerView.NO_POSITION (-1).
        holder.share.setOnClickListener(v -> {
            if (onShareClickListener != null) {
                onShareClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // A web link needs whetherToLink equal to 1 and a non-empty URL; a flag of 1 with an
            // empty URL falls back to the detail screen.
            if (item.getWhetherToLink() == 1 && !TextUtils.isEmpty(item.getExternalLinkURL())) {
                TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, item.getExternalLinkURL(),
                        item.getPictureUrl(), item.getActivityName(), item.getDescription());
            } else {
                HuodongDetailActivity.launch(context, item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final TextView time;
        final TextView state;
        final ImageView share;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.huodong_item_picture);
            name = itemView.findViewById(R.id.huodong_item_name);
            time = itemView.findViewById(R.id.huodong_item_time);
            state = itemView.findViewById(R.id.huodong_item_state);
            share = itemView.findViewById(R.id.huodong_item_share);
        }
    }
}
