/*
 * Lists Content items in a single row layout with a time, and opens the tapped item through
 * OpenHandler. Each bound row stores its Content as the view tag. One click listener is shared by
 * all rows and reads that tag back when a row is tapped.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.viewholder.LiveWithTimeViewHolder;

import java.util.List;

public class LiveListAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = LiveListAdapter.class.getSimpleName();
    private Context mContext;
    private List<Content> contents;
    private LayoutInflater inflater;

    public LiveListAdapterTwo(Context context, List<Content> contents) {
        mContext = context;
        this.contents = contents;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Content.Type.valueOf(i);
        // Every view type gets the same LiveWithTimeViewHolder row.
        View itemView = inflater.inflate(R.layout.live_list_item_with_time, viewGroup, false);
        return new LiveWithTimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        // The tag is set on every bind so a reused row carries its current item; the shared
        // listener finds the content only through it.
        recyclerHolder.itemView.setTag(contents.get(position));
        ((LiveWithTimeViewHolder) recyclerHolder).setData(mContext, getItem(position));
        recyclerHolder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        if (null != contents) {
            return contents.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return contents.get(position).getType().value();
    }

    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }
    /**
     * One instance serves every row; v.getContext() comes from the tapped view, not from mContext.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            OpenHandler.openContent(v.getContext(), content);
        }
    };
}
