/*
 * Lists the saved tip drafts and switches between browse and edit mode with the single editBtn.
 * onResume reloads the current user's drafts from the database each time the screen comes back,
 * which also leaves edit mode. In edit mode, row taps are ignored. The button's second press
 * deletes the ticked drafts from the database, drops them from the adapter and returns to browse
 * mode.
 */
package com.dornevex.mobileplus.ui.baoliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.adapter.DraftsListAdapter;
import com.dornevex.mobileplus.ui.baoliao.bean.SaveContentModle;
import com.dornevex.mobileplus.ui.baoliao.db.DatabaseUtil;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.tj.tjbase.bean.User;

import java.util.List;

/**
 * The user's tip drafts, newest first. A tap reopens the draft in BaoliaoActivity (extra "conent",
 * as that screen reads it) and closes this list. "编辑" shows check boxes; "删除" then removes the
 * ticked drafts from the device.
 */
public class DraftsActivity extends BaseActivityByDust {

    private DraftsListAdapter adapter;
    private TextView editBtn;
    private View emptyView;
    /**
     * Tracks the adapter's mode: set with setEdit, cleared with reset or a reload, and checked on
     * every row tap.
     */
    private boolean editing;

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_drafts;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.drafts_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.drafts_empty);
        editBtn = findViewById(R.id.drafts_edit);
        adapter = new DraftsListAdapter(this);
        ListView listView = findViewById(R.id.drafts_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (editing) {
                return;
            }
            Intent intent = new Intent(this, BaoliaoActivity.class);
            intent.putExtra("conent", (SaveContentModle) adapter.getItem(position));
            startActivity(intent);
            // Finishing here means pressing back in the editor does not return to this list.
            finish();
        });
        editBtn.setOnClickListener(v -> {
            if (!editing) {
                editing = true;
                adapter.setEdit();
                editBtn.setText("删除");
            } else {
                // deleteSelected runs while the adapter still holds the ticks; edit mode ends
                // afterwards even if nothing was ticked.
                deleteSelected();
                editing = false;
                adapter.reset();
                editBtn.setText("编辑");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        // Opens, queries and closes the database on each load. Drafts are keyed by the user id as
        // text; for example, user 42 reads the drafts stored under "42".
        DatabaseUtil db = new DatabaseUtil(this);
        db.open();
        List<SaveContentModle> drafts = db.fetchBaoliaoByUser(String.valueOf(User.getInstance().getUserId()));
        db.close();
        adapter.setSaveContentList(drafts);
        adapter.notifyDataSetChanged();
        // drafts must not be null here, because isEmpty is called on it.
        emptyView.setVisibility(drafts.isEmpty() ? View.VISIBLE : View.GONE);
        // A reload resets the flag and the button label so they match the fresh list.
        editing = false;
        editBtn.setText("编辑");
    }

    private void deleteSelected() {
        List<SaveContentModle> removeList = adapter.getRemoveList();
        // Nothing ticked means no database work at all.
        if (removeList == null || removeList.isEmpty()) {
            return;
        }
        DatabaseUtil db = new DatabaseUtil(this);
        db.open();
        for (SaveContentModle draft : removeList) {
            // Deletes one row per draft id, all within a single open and close.
            db.deleteBaoliao(draft.getId());
        }
        db.close();
        adapter.removeSaveContentItem();
        // The empty view is recomputed from the adapter's count after the removal.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
