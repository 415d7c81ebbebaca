/*
 * Binds a list of Content items, owned by the caller, to rows showing a cover and a title, and
 * opens the tapped item through OpenHandler with the activity given at construction. The adapter
 * keeps the caller's list reference rather than a copy, so changes the caller makes appear once it
 * notifies the adapter; a null list gives zero rows.
 */
package com.dornevex.mobileplus.ui.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Related videos under a video detail, in a horizontal row: cover and title; a tap opens the
 * video. The list is the screen's own, filled before notifyDataSetChanged.
 */
public class NewCorrelationVideosAdapter extends RecyclerView.Adapter<NewCorrelationVideosAdapter.Holder> {

    private final Activity activity;
    /**
     * The same list object the caller passed in; this adapter never modifies it.
     */
    private final List<Content> contents;

    public NewCorrelationVideosAdapter(Activity activity, List<Content> contents) {
        this.activity = activity;
        this.contents = contents;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_related_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The click lambda captures content, so the listener opens the item bound at this moment;
        // a rebind replaces the listener.
        Content content = contents.get(position);
        holder.title.setText(content.getTitle());
        GlideUtils.loadImage(holder.image, content.getImgUrl());
        holder.itemView.setOnClickListener(v -> OpenHandler.openContent(activity, content));
    }

    @Override
    public int getItemCount() {
        // The null check lives only here; onBindViewHolder needs none because RecyclerView calls
        // it only for positions below this count.
        return contents == null ? 0 : contents.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.media_item_image);
            title = itemView.findViewById(R.id.media_item_title);
        }
    }
}
