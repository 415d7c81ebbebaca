/*
 * Copies the column list from the intent into one working list, and the adapter and the drag
 * callback both change that list in place. On leaving through "完成" or a row tap, finishWith
 * numbers each column's sort by its final position, replaces the stored rows for the parent, and
 * returns the list. The back arrow finishes without calling setResult, so nothing is stored and
 * the caller gets the default cancelled result.
 */
package com.dornevex.mobileplus.modules;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.db.ColumnDao;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders the columns of the chosen district (extra "data"): drag a row to move it. "完成" keeps the
 * order (stored with ColumnDao, so the district tab finds it again) and returns it as
 * "intent.extra.RESULT"; tapping a column returns as well and also names it as
 * "intent.extra.current_column", the page the tab then shows.
 */
public class DistrictSubscribeActivity extends JBaseActivity {

    /**
     * Shared by the adapter, the drag callback and finishWith, so its order at finish is exactly
     * the order that gets saved.
     */
    private final List<Column> mColumns = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_services_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("栏目管理");
        toolbar.setLeftImgClickListenter(this::finish);
        toolbar.setRightText("完成");
        toolbar.setRightTextClickListenter(() -> finishWith(null));
        ((TextView) findViewById(R.id.tv_hint)).setText("长按拖动调整顺序，点击进入栏目");
        findViewById(R.id.tv_hint).setVisibility(View.VISIBLE);
        Serializable data = getIntent().getSerializableExtra("data");
        // A missing extra, or one that is not a List, leaves the page empty; the cast is
        // unchecked, so its elements are taken to be Columns.
        if (data instanceof List) {
            mColumns.addAll((List<Column>) data);
        }

        RecyclerView recycler = findViewById(R.id.recyclerview);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<Column, BaseViewHolder> adapter = new BaseQuickAdapter<Column, BaseViewHolder>(android.R.layout.simple_list_item_1, mColumns) {
            @Override
            protected void convert(BaseViewHolder holder, Column column) {
                holder.setText(android.R.id.text1, column.getName());
            }
        };
        // The position indexes mColumns directly, because the adapter shows that same list.
        adapter.setOnItemClickListener((a, view, position) -> finishWith(mColumns.get(position)));
        recycler.setAdapter(adapter);
        // Each move swaps the two positions in mColumns, and notifyItemMoved shows the same change
        // on screen; returning true accepts the move.
        new ItemTouchHelper(new ItemTouchHelperCallback((src, target) -> {
            Collections.swap(mColumns, src, target);
            adapter.notifyItemMoved(src, target);
            return true;
        })).attachToRecyclerView(recycler);
    }

    private void finishWith(Column current) {
        // sort becomes the row index, so a column dragged to the top gets 0 and the next one 1.
        for (int i = 0; i < mColumns.size(); i++) {
            mColumns.get(i).setSort(i);
        }
        // The parent id is read from the first column only, and every stored row under it is
        // deleted before the list is saved, so stale rows disappear. With an empty list the
        // database is left untouched.
        if (!mColumns.isEmpty()) {
            ColumnDao dao = new ColumnDao();
            dao.deleteByParentId(mColumns.get(0).getParentId());
            dao.saveOrUpdate(mColumns);
        }
        Intent result = new Intent();
        // A copy is sent, so later changes to mColumns cannot alter the returned order.
        result.putExtra("intent.extra.RESULT", new ArrayList<>(mColumns));
        if (current != null) {
            result.putExtra("intent.extra.current_column", current);
        }
        setResult(RESULT_OK, result);
        finish();
        // Set right after finish, so the closing uses the slide-up animation instead of the
        // default one.
        overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }
}
