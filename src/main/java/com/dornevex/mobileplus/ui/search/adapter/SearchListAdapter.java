/*
 * Keeps its own list of KeyWord history entries and shows each word in a news_search_history_item
 * row. The screen fills the list through setKeyWordlist and empties it through clearList. One
 * shared click listener, set by setOnClistener, receives the tapped word view, whose tag holds the
 * row's KeyWord.
 */
package com.dornevex.mobileplus.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.KeyWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history rows. Each row's word view (R.id.title) carries its KeyWord as tag and reports
 * taps to the listener the screen sets.
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.Holder> {

    private final Context context;
    private final List<KeyWord> keyWords = new ArrayList<>();
    private View.OnClickListener listener;

    public SearchListAdapter(Context context) {
        this.context = context;
    }

    public void setKeyWordlist(List<KeyWord> list) {
        if (list != null) {
            // This appends instead of replacing, so reloading without clearList first repeats
            // every entry; neither method notifies the adapter, so the caller refreshes the list.
            keyWords.addAll(list);
        }
    }

    public void clearList() {
        keyWords.clear();
    }

    public void setOnClistener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.news_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        KeyWord keyWord = keyWords.get(position);
        holder.word.setText(keyWord.getWord());
        // Setting the tag on each bind keeps it matched to the current entry after the row is
        // recycled, so the listener can read it with getTag.
        holder.word.setTag(keyWord);
        holder.word.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView word;

        Holder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.title);
        }
    }
}
