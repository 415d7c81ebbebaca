/*
 * Shows Content items with a title, description and circular photo. It reports row taps and taps
 * on a subscription control, by position, to one optional OnItemClickListener. It starts with no
 * list: setMediaList supplies one, and until then getItemCount returns 0 so no row is bound. The
 * list is held by reference, so notifyDataSetRemove and clearList change the caller's own list.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.content.Context;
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MySubMediaListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListener;
    private List<Content> mediaList;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item_news, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        Content item = mediaList.get(position);
        if (item != null) {
            myHolder.title.setText(item.getTitle());
            myHolder.media_info.setText(item.getDescription());
            // The image argument is a fixed string rather than a value taken from the item, so
            // every row loads the same one.
            GlideUtils.loaderGlideCircleImageIC(context, "121", myHolder.photo);
            // The subscription control reports onSubClick, and the row itself reports onClick
            // below.
            myHolder.subState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(myHolder.itemView, position);
                    }
                }
            });

        }
        if (myHolder != null) {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(myHolder.itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    /**
     * Views are injected by id from media_sub_item_news through x.view().inject.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.media_anthor_photo)
        private ImageView photo;
        @ViewInject(R.id.subStateN)
        public TextView subState;
        @ViewInject(R.id.media_anthor_title)
        private TextView title;
        @ViewInject(R.id.media_info)
        private TextView media_info;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onSubClick(View view, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns null only when no list has been set. An out-of-range position still throws from
     * List.get.
     */
    public Content getItem(int position) {
        if (mediaList != null) {
            return mediaList.get(position);
        }
        return null;
    }

    public void notifyDataSetRemove(Content item) {
        if (mediaList != null) {
            // Removes the first element equal to item, then redraws all rows. If nothing matches,
            // the list is unchanged but the refresh still happens.
            mediaList.remove(item);
        }
        notifyDataSetChanged();
    }

    public void setMediaList(List<Content> data) {
        // Does not notify, so call notifyDataSetChanged after setting a new list.
        mediaList = data;
    }

    public void clearList() {
        // Empties the list in place without notifying, so the caller must refresh the view
        // afterwards.
        if (mediaList != null && mediaList.size() > 0) {
            mediaList.clear();
        }
    }
}
