/*
 * RecyclerView adapter over a Content list supplied by the caller. Each row inflates the
 * related-media item, shows the title and cover, and passes taps to one optional listener. The
 * adapter keeps the caller's list reference, so changes the caller makes appear only after a
 * notify call.
 */
package com.dornevex.mobileplus.ui.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Related audio items of an audio detail, three to a row: cover and title. A tap hands the item
 * to the listener, which plays it in place.
 */
public class AudioRelGridviewAdapter extends RecyclerView.Adapter<AudioRelGridviewAdapter.Holder> {

    public interface OnItemClickListener {
        void onClick(Content content);
    }

    private final Context context;
    private final List<Content> contents;
    /**
     * Optional and replaceable at any time; taps are ignored while it is null, and each tap uses
     * whichever listener is set when it happens.
     */
    private OnItemClickListener mOnItemClickListener;

    public AudioRelGridviewAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but with attachToRoot false, since
        // RecyclerView adds the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.media_related_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Content content = contents.get(position);
        holder.title.setText(content.getTitle());
        GlideUtils.loadImage(holder.image, content.getImgUrl());
        // The lambda captures this position's Content, so rebinding a recycled holder points its
        // clicks at the new item.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(content);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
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
