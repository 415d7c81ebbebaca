/*
 * Binds one column section of a list: the column's name as a header, a "more" view that opens the
 * full news list for that column, and a nested list of the column's contents whose taps open each
 * item. setData builds a fresh layout manager, content list and adapter on every bind. The click
 * handlers read the data that setData last supplied.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.NewsListContainerActivity;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BlockHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private TextView tv_more, home_section_column_name;
    private RecyclerView home_section_recycler_view;

    public BlockHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        home_section_column_name = itemView.findViewById(R.id.home_section_column_name);
        tv_more = itemView.findViewById(R.id.tv_more);
        home_section_recycler_view = itemView.findViewById(R.id.home_section_recycler_view);

    }

    public void setData(Content p) {
        Column column = p.getColumn();
        home_section_column_name.setText(column.getName());
        // The column is stored as the view's tag and read back when the view is tapped, so a
        // recycled holder opens the column from its latest bind. A null tag makes the tap do
        // nothing.
        tv_more.setTag(column);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Column tag = (Column) v.getTag();
                if (tag != null) {
                    NewsListContainerActivity.newInstance(mContext, tag.getId(), tag.getName());
                }
            }
        });

        // With vertical scrolling turned off, the nested list does not scroll by touch, and
        // scrolling is left to the enclosing list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        home_section_recycler_view.setLayoutManager(layoutManager);

        // A copy of the column's contents backs both the adapter and the click handler, so a
        // position passed to onClick indexes this same list. It stays empty when the column has no
        // contents.
        final List<Content> mContentList = new ArrayList<>();
        List<Content> contents = column.getContents();
        if (contents != null) {
            mContentList.addAll(contents);
        }
        NewsListAdapter adapter = new NewsListAdapter(mContext, mContentList, new CompositeDisposable());

        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Content content = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), content);
            }
        });

        home_section_recycler_view.setAdapter(adapter);

    }

}
