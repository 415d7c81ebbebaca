/*
 * Lists the top-level district columns so the caller can pick one. loadData asks
 * Api.getLocalColumnList for parent 0 under the app's node code, and
 * JsonParser.getChildrenByParentIdByDistrict filters the reply into mDistricts. The district whose
 * id matches the "parentId" extra is coloured differently, and the hint shows the current
 * "title_name". A tap returns the picked column's name and id under the same two keys.
 */
package com.dornevex.mobileplus.ui.weather.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the district whose columns the district tab shows: the top-level district columns
 * (getLocalColumnList with parent 0), the current one (extras "title_name", "parentId") marked.
 * A tap returns RESULT_OK with the chosen "title_name" and "parentId".
 */
public class SelectedCityActivity extends JBaseActivity {

    private final List<Column> mDistricts = new ArrayList<>();
    private BaseQuickAdapter<Column, BaseViewHolder> mAdapter;
    private EmptyLayout mEmptyLayout;
    /**
     * The current district's id from the "parentId" extra, 0 when it is missing. It is used only
     * to colour the matching row.
     */
    private int mCurrentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_services_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("选择区县");
        toolbar.setLeftImgClickListenter(this::finish);
        mCurrentId = getIntent().getIntExtra("parentId", 0);
        String current = getIntent().getStringExtra("title_name");
        android.widget.TextView hint = findViewById(R.id.tv_hint);
        // A null title leaves the hint as "当前：" alone.
        hint.setText("当前：" + (current == null ? "" : current));
        hint.setVisibility(View.VISIBLE);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setRetryListener(this::loadData);

        RecyclerView recycler = findViewById(R.id.recyclerview);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Column, BaseViewHolder>(android.R.layout.simple_list_item_1, mDistricts) {
            @Override
            protected void convert(BaseViewHolder holder, Column column) {
                holder.setText(android.R.id.text1, column.getName());
                // Only the row whose column id equals mCurrentId gets #D70C2A; every other row
                // gets #333333. For example, with parentId 12 only the column with id 12 is
                // highlighted.
                holder.setTextColor(android.R.id.text1, column.getId() == mCurrentId ? Color.parseColor("#D70C2A") : Color.parseColor("#333333"));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Column column = mDistricts.get(position);
            Intent data = new Intent();
            data.putExtra("title_name", column.getName());
            // The id goes back under the same "parentId" key this screen reads, so opening it
            // again with this result marks the district just picked.
            data.putExtra("parentId", column.getId());
            setResult(RESULT_OK, data);
            finish();
        });
        recycler.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        // Parent 0 asks for the top-level columns under the app's node code.
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), 0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The list is cleared before parsing, so a reply that fails to parse shows the
                // no-data view instead of old rows.
                mDistricts.clear();
                try {
                    List<Column> list = JsonParser.getChildrenByParentIdByDistrict(s, AppConfigKeep.getNodeCode());
                    if (list != null) {
                        mDistricts.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAdapter.notifyDataSetChanged();
                if (mDistricts.isEmpty()) {
                    mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                } else {
                    mEmptyLayout.hideAllView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure shows the no-net status, whose retry runs loadData again.
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            // Cancel and finish need no handling here; the success and error paths already set the
            // status.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
