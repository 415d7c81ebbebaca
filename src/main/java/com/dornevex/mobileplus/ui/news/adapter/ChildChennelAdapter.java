/*
 * Renders each Column as a section with its name, a "more" link and a nested list of that column's
 * contents that does not scroll on its own. convert binds one row: the more link opens
 * NewsListContainerActivity for that column, and the nested RecyclerView gets a new
 * NewsListAdapter tagged with the columnId given at construction. Taps on the nested items open
 * the tapped Content through OpenHandler.
 */
package com.dornevex.mobileplus.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.NewsListContainerActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ChildChennelAdapter extends BaseQuickAdapter<Column, BaseViewHolder> {
    private Context context;
    /**
     * Id given at construction and passed to every nested NewsListAdapter; it is not the id of the
     * row's own column.
     */
    private int columnId;

    public ChildChennelAdapter(Context context, int columnId) {
        super(R.layout.item_child_channel);
        this.context = context;
        this.columnId = columnId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Column column) {
        helper.setText(R.id.home_section_column_name, column.getName());
        TextView more = helper.findView(R.id.tv_more);
        RecyclerView rv = helper.findView(R.id.home_section_recycler_view);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (column != null) {
                    NewsListContainerActivity.newInstance(getContext(), column.getId(), column.getName());
                }
            }
        });
        final List<Content> list = column.getContents();

        if (list != null && list.size() > 0) {
            // Vertical scrolling is turned off so the inner list does not take vertical drags, and
            // the enclosing list scrolls instead.
            rv.setLayoutManager(
                    new LinearLayoutManager(context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    }
            );
            // A new adapter and CompositeDisposable are built on every bind, so a recycled row
            // never keeps the previous column's contents.
            NewsListAdapter adapter = new NewsListAdapter(context, list, new CompositeDisposable());
            adapter.setColumnId(columnId);
            adapter.setmOnItemClickListener((v, pos) -> {
                Content content = list.get(pos);
                OpenHandler.openContent(v.getContext(), content);
            });
            rv.setAdapter(adapter);
            rv.setVisibility(View.VISIBLE);
        } else {
            // For null or empty contents the adapter is detached and the list hidden, so a
            // recycled holder stops showing another column's items.
            rv.setAdapter(null);
            rv.setVisibility(View.GONE);
        }
    }
}
