/*
 * Feeds a grid of hot search words from a list of Content items. setKeywords swaps in the caller's
 * list, or an empty one for null. Each cell is a plain TextView numbered from one.
 */
package com.dornevex.mobileplus.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of hot search words (one cell per word, its title); the items are the Content words.
 */
public class SearchGridViewAdapter extends BaseAdapter {

    private final Context context;
    private List<Content> keywords = new ArrayList<>();

    public SearchGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setKeywords(List<Content> keywords) {
        // A null list becomes empty so getCount never dereferences null; the adapter does not
        // notify itself, so the caller refreshes the grid afterwards.
        this.keywords = keywords == null ? new ArrayList<>() : keywords;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Content getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView. The padding is 12 raw pixels, not
        // dp.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setPadding(12, 12, 12, 12);
        cell.setSingleLine(true);
        cell.setTextColor(context.getResources().getColor(R.color.base_title_color));
        cell.setText((position + 1) + " " + getItem(position).getTitle());
        return cell;
    }
}
