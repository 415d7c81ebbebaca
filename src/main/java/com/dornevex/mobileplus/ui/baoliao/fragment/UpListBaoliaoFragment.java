/*
 * Rebuilds its list from UploadTaskDao on each refresh, filtered to the signed-in user. It reloads
 * whenever UploadService posts TASK_CHANGED, so progress and status follow the service. Pausing
 * and resuming are left to the service: the action button sends it an Intent with the task id and
 * the pause flag, and the service changes and announces the status. Delete removes the row
 * directly, and the service checks that the row still exists before posting a tip.
 */
package com.dornevex.mobileplus.ui.baoliao.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.adapter.UploadTaskAdapter;
import com.dornevex.mobileplus.ui.baoliao.bean.UploadTask;
import com.dornevex.mobileplus.ui.baoliao.db.UploadTaskDao;
import com.dornevex.mobileplus.ui.baoliao.service.UploadService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's background uploads (newest first) with progress and status. The action button
 * resumes a paused or failed task (start icon) or pauses a waiting one (stop icon); the delete
 * button removes a task after confirmation. The list follows UploadService's TASK_CHANGED.
 */
public class UpListBaoliaoFragment extends JBaseFragment {

    private UploadTaskDao taskDao;
    private UploadTaskAdapter adapter;
    private View emptyView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_baoliao_upload_list;
    }

    @Override
    protected void initEventAndData() {
        taskDao = new UploadTaskDao(mContext);
        emptyView = findViewById(R.id.upload_task_empty);
        adapter = new UploadTaskAdapter(mContext);
        // The adapter attaches these when a row is inflated, so they are set first.
        adapter.setActionClickListener(v -> {
            UploadTask task = (UploadTask) v.getTag(R.id.tag_1);
            // A tag_2 equal to 1 marks a row showing the start icon; any other value, including no
            // tag, counts as the stop icon.
            boolean start = Integer.valueOf(1).equals(v.getTag(R.id.tag_2));
            // A start always goes to the service. A stop is sent only for a waiting task (status
            // 0), so tapping stop on an uploading task does nothing; this matches pauseTask, which
            // only touches queued tasks.
            if (start || task.getStatus() == 0) {
                Intent intent = new Intent(mContext, UploadService.class);
                intent.putExtra(UploadService.EXTRA_TASK_ID, task.getId());
                // True makes the service pause the task; false makes it queue the task again.
                intent.putExtra(UploadService.EXTRA_PAUSE, !start);
                mContext.startService(intent);
            }
        });
        adapter.setDeleteClickListener(v -> {
            UploadTask task = (UploadTask) v.getTag(R.id.tag_1);
            new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要删除吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Deleting does not halt an upload that is already running.
                        // UploadService's publish finds the row gone and marks the task as failed
                        // instead of posting it.
                        taskDao.deleteById(task.getId());
                        refresh();
                    })
                    .setNegativeButton("取消", null).show();
        });
        ListView listView = findViewById(R.id.upload_task_list);
        listView.setAdapter(adapter);
        refresh();
        // Tied to this fragment's lifecycle, so events stop arriving once it is destroyed. Each
        // event reloads the whole list, whatever task id it carries.
        LiveEventBus.get(UploadService.TASK_CHANGED, Integer.class).observe(this, id -> refresh());
    }

    private void refresh() {
        // getUserid is compared with String.equals, so the user id is turned into text first.
        String userId = String.valueOf(User.getInstance().getUserId());
        List<UploadTask> mine = new ArrayList<>();
        for (UploadTask task : taskDao.queryAll()) {
            if (userId.equals(task.getUserid())) {
                // Inserting at index 0 reverses the order queryAll returns, so rows read oldest
                // first end with the newest on top.
                mine.add(0, task);
            }
        }
        adapter.setTaskList(mine);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(mine.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the database opened by the DAO created in initEventAndData.
        taskDao.closeDB();
    }
}
