package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.List;

/**
 * Rows of the Mine lists (layout user_list_item): an optional picture, title, text, time and an
 * optional action word on the right. The adapter shows the caller's list itself, so the caller
 * changes that list in place and notifies.
 */
public abstract class UserRowAdapter<T> extends RecyclerView.Adapter<UserRowAdapter.RowHolder> {

    public interface OnRowClickListener {
        /** view is the row or its action word. */
        void onRowClick(View view, int position);
    }

    protected final Context mContext;
    protected final List<T> list;
    private OnRowClickListener rowClickListener;

    public UserRowAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    /** Fills one row for item. */
    protected abstract void bind(RowHolder holder, T item, int position);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.user_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.action.setVisibility(View.GONE);
        holder.pic.setVisibility(View.GONE);
        bind(holder, list.get(position), position);
        View.OnClickListener click = v -> {
            int pos = holder.getAdapterPosition();
            if (rowClickListener != null && pos != RecyclerView.NO_POSITION) {
                rowClickListener.onRowClick(v, pos);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.action.setOnClickListener(click);
    }

    /** Opens the content a row points at; nothing without a content id. */
    public static void openContent(Context context, int contentId, int contentType, int specialType, String title) {
        if (contentId == 0) {
            return;
        }
        Content content = new Content();
        content.setId(contentId);
        content.setContentId(contentId);
        content.setContentType(contentType);
        content.setSpecialType(specialType);
        content.setTitle(title);
        OpenHandler.openContent(context, content);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView pic;
        public final TextView title, desc, time, action;

        RowHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.user_item_pic);
            title = itemView.findViewById(R.id.user_item_title);
            desc = itemView.findViewById(R.id.user_item_desc);
            time = itemView.findViewById(R.id.user_item_time);
            action = itemView.findViewById(R.id.user_item_action);
        }

        /** Shows the picture when there is a URL. */
        public void picture(Context context, String url) {
            if (!TextUtils.isEmpty(url)) {
                pic.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(context, url, pic);
            }
        }

        /** Text, or the view hidden when there is none. */
        public static void text(TextView view, String text) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            view.setText(text);
        }
    }
}
