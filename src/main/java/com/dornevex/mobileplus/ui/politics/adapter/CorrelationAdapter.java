/*
 * Binds a list of Content items, held by reference from the caller, to item_politics_correlation
 * rows. Title and publish time are always set, while the picture view is shown and loaded with
 * Glide only when the item has an image URL. A tap hands the bound item to
 * OpenHandler.openContent.
 */
package com.dornevex.mobileplus.ui.politics.adapter;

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
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Rows of the content related to a politics topic: picture (when there is one), title and time. A
 * tap opens the content through OpenHandler.
 */
public class CorrelationAdapter extends RecyclerView.Adapter<CorrelationAdapter.Holder> {

    private final Context context;
    private final List<Content> list;

    public CorrelationAdapter(Context context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_politics_correlation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Content content = list.get(position);
        holder.title.setText(content.getTitle());
        holder.time.setText(content.getPublishTime());
        // Visibility is set in both branches because rows are recycled: a row that showed a
        // picture must hide it when rebound to an item whose URL is empty or null.
        boolean hasImage = !TextUtils.isEmpty(content.getImgUrl());
        holder.image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            GlideUtils.loadImage(holder.image, content.getImgUrl());
        }
        // The listener captures this position's Content, so each rebind replaces it with the
        // current item.
        holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, content));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView time;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            title = view.findViewById(R.id.tv_title);
            time = view.findViewById(R.id.tv_time);
        }
    }
}
