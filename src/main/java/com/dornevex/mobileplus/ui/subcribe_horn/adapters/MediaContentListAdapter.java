/*
 * Shows ContentBean entries in rows inflated from the content list item layout and filled by
 * MediaContentListViewHolder. The CompositeDisposable and context given at construction are handed
 * to every bound holder together with its bean. All rows therefore share that one container, and
 * its lifetime belongs to whoever created the adapter. Row clicks go, with their bound position,
 * to an optional MyOnItemClickListener.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MediaContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MyOnItemClickListener myOnItemClickListener;
    private List<ContentBean> mList;
    private Context mContext;
    /**
     * Shared with every row holder on each bind. This adapter never disposes it itself.
     */
    private CompositeDisposable mDisposable;

    public MediaContentListAdapter(CompositeDisposable mDisposable,Context mContext, List<ContentBean> mList) {
        this.mDisposable = mDisposable;
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_content_list_item, parent, false);
        return new MediaContentListViewHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ContentBean contentBean = mList.get(position);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener set after binding still receives
                    // clicks.
                    if (myOnItemClickListener != null) {
                        myOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
        // Only MediaContentListViewHolder is created in onCreateViewHolder, so this check always
        // matches.
        if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) holder).setContentBean(mDisposable,contentBean,mContext);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public interface MyOnItemClickListener {
        void onItemClick(View v, int position);
    }
}
