/*
 * Shows the child columns of one parent column as a four-across grid and opens a tapped column.
 * The parent id must be set through newInstance or setColumnId before the view is created, because
 * onViewCreated wires the views and then fetches the children at once. Pull-to-refresh repeats the
 * same fetch. The adapter is shared by the fetch callback, which fills it, and the click listener,
 * which reads from it.
 */
package com.dornevex.mobileplus.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.composite.adapter.MuColumnAdapter;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.view.LoadMoreRecyclerView;
import com.dornevex.mobileplus.view.MyGridLayoutManager;
import com.dornevex.mobileplus.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.old_common_loadmore_recyclerview)
public class MultipleColumnFragment extends BaseFragment implements
        ImageLoaderInterface {
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private MuColumnAdapter adapter;
    /**
     * Stays 0 if the fragment is created without newInstance or setColumnId.
     */
    private int columnId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public static MultipleColumnFragment newInstance(int i){
        MultipleColumnFragment fragment = new MultipleColumnFragment();
        fragment.setColumnId(i);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        // Load-more is off because one request returns every child column.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(),4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        // The adapter is created before the first fetch, so getColumns always has a target.
        adapter = new MuColumnAdapter(getLifecycleActivity());
        recyclerView.setAdapter(adapter);
        getColumns();
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The adapter may return null for a position, in which case the tap does nothing.
            Column column = adapter.getItem(position);
            if (column!=null){
                OpenHandler.openMultipleColumn(getLifecycleActivity(),column);
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getColumns();
        }
    };

    private void getColumns() {
        // Error and cancel callbacks do nothing, so a failed load leaves the current grid as it
        // was.
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Children are parsed from the response using the configured node code, which
                    // JsonParser uses when reading it.
                    List<Column> column = JsonParser.listChannelByParentId(s, ConfigKeep.getNodeCode());
                    // An empty or null result does not clear the adapter, so the previous columns
                    // stay on screen after a refresh that returns nothing.
                    if ( column!= null && column.size() > 0) {
                        adapter.setColumns(column);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel. The null check covers a call
                // that finishes when the injected view is null.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
