/*
 * Supplies a RecyclerView with one row per Content item, each inflated from the normal list-item
 * layout and filled by SurveyListItemViewHolder.setContent. Items are appended with setLists and
 * removed with clear. Neither method notifies the RecyclerView, so the caller must do so after
 * changing the data.
 */
package com.dornevex.mobileplus.ui.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.survey.viewholder.SurveyListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    public final String TAG = SurveyListAdapter.class.getSimpleName();
    private List<Content> lists;
    private String style;

    public SurveyListAdapter(Context context) {
        this.context = context;
    }

    public void setLists(List<Content> lists) {
        if (this.lists == null) {
            this.lists = new ArrayList<>();
        }
        if (lists != null){
            this.lists.addAll(lists);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself. Passing the parent
        // still lets the XML layout params be applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.questionsurvey_list_item_normal, parent, false);
        return new SurveyListItemViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder != null) {
            // Marks the holder as not recyclable, so RecyclerView does not return it to the pool
            // for another position to reuse.
            holder.setIsRecyclable(false);
        }

        Content item = getItem(position);

        if (holder instanceof SurveyListItemViewHolder) {
            ((SurveyListItemViewHolder) holder).setContent(item);
        }

    }

    /**
     * Returns null only when setLists has never been called. A position outside the list still
     * throws from List.get.
     */
    public Content getItem(int position) {
        if (lists != null) {
            return  lists.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (lists != null) {
            return lists.size();
        }
        return 0;
    }

    public void clear() {
        if (lists != null) {
            lists.clear();
        }
    }
}
