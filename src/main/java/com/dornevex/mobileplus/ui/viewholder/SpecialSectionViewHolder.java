/*
 * Binds one section of a special topic into a list row: the column name, a nested vertical list of
 * the column's contents drawn by NewsListAdapter, and a "更多" link that starts
 * SpecialMoreListActivity with the whole column. setColumn does all the binding and can run again
 * when the holder is reused. countId is read only when "更多" is tapped, so setCountId may be called
 * before or after setColumn.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.ColumnTemplateStyleData;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.special.SpecialMoreListActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a special topic: the section column's name, its items as news rows (a tap opens
 * the item) and "更多", which opens the whole column list of the section.
 */
public class SpecialSectionViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameTV;
    private final TextView moreTV;
    private final RecyclerView listRV;
    /**
     * Sent to the more list under SpecialMoreListActivity.EXTRA_COUNTID; it stays 0 until
     * setCountId is called.
     */
    private int countId;

    public SpecialSectionViewHolder(View itemView) {
        super(itemView);
        nameTV = itemView.findViewById(R.id.tv_section_name);
        moreTV = itemView.findViewById(R.id.tv_section_more);
        listRV = itemView.findViewById(R.id.rv_section);
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setColumn(Context context, Column column, int templateStyle, ColumnTemplateStyleData styleData) {
        nameTV.setText(column.getName());
        // A null list becomes an empty one. The adapter, the tap lookup and the isEmpty check
        // below then all read one non-null list.
        List<Content> contents = column.getContents() == null ? new ArrayList<>() : column.getContents();
        // Rows that send requests join the screen's disposables (disposed with the screen).
        CompositeDisposable disposable = context instanceof BaseActivityByDust
                ? ((BaseActivityByDust) context).getComPositeDisposable() : new CompositeDisposable();
        NewsListAdapter adapter = new NewsListAdapter(context, contents, disposable);
        adapter.setColumnId(column.getId());
        // position indexes the same contents list the adapter was given, so a tap opens the item
        // shown in that row.
        adapter.setmOnItemClickListener((view, position) -> OpenHandler.openContent(context, contents.get(position)));
        listRV.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the inner list does not scroll by itself inside the outer
        // list; it scrolls as part of that list.
        listRV.setNestedScrollingEnabled(false);
        listRV.setAdapter(adapter);
        // "更多" shows only when the section has items. For example, null contents becomes an empty
        // list, and the link is GONE.
        moreTV.setVisibility(contents.isEmpty() ? View.GONE : View.VISIBLE);
        moreTV.setOnClickListener(v -> {
            Intent intent = new Intent(context, SpecialMoreListActivity.class);
            // The Column object itself goes along as the extra, so the more list gets the same
            // column that was bound here.
            intent.putExtra("column", column);
            // countId is read when the tap happens, not when setColumn runs.
            intent.putExtra(SpecialMoreListActivity.EXTRA_COUNTID, countId);
            context.startActivity(intent);
        });
    }
}
