/*
 * Keeps one task in current and the waiting ones in queue. startUploadTask and finishTask change
 * these only through the main Handler. next takes the head of the queue, uploads its files,
 * spreads progress over their UploadFile rows, stores the server ids on success and hands the
 * results to publish. publish and every failure end in finishTask, which clears current and calls
 * next again. Tasks thus run one at a time, in queue order, until the queue is empty.
 */
package com.dornevex.mobileplus.ui.baoliao.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.ui.baoliao.bean.UploadFile;
import com.dornevex.mobileplus.ui.baoliao.bean.UploadTask;
import com.dornevex.mobileplus.ui.baoliao.db.UploadFileDao;
import com.dornevex.mobileplus.ui.baoliao.db.UploadTaskDao;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Uploads saved tips (upload_task with their upload_file rows) one after another in the
 * background: the files go up through PushFileManager (pictures as pictures, videos and audio as
 * streams), then the tip is posted with Api.addDiscloseMaterial. Status codes as in UploadTask: 0
 * waiting, 1 uploading, 2 paused, -1 error, 3 waiting for archiving (files up, tip being posted),
 * 4 done. Every change is saved and announced on LiveEventBus TASK_CHANGED (the task id); a tip
 * posted refreshes "my tips". Bound by the publish screen (startUploadTask); the upload list
 * starts it with EXTRA_TASK_ID to resume a task, plus EXTRA_PAUSE to pause a waiting one.
 */
public class UploadService extends Service {

    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_PAUSE = "pause";
    /**
     * Event key the upload list observes; the payload is the id of the task whose status or
     * progress changed.
     */
    public static final String TASK_CHANGED = "baoliao_upload_task_changed";

    private final IBinder binder = new LocalBinder();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Waiting tasks in arrival order; the task in current is not in it.
     */
    private final LinkedList<UploadTask> queue = new LinkedList<>();
    /**
     * The task being uploaded or posted, or null when idle; next starts nothing while it is set.
     */
    private UploadTask current;
    private UploadTaskDao taskDao;
    private UploadFileDao fileDao;

    public class LocalBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        taskDao = new UploadTaskDao(this);
        fileDao = new UploadFileDao(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a missing or non-positive id, does nothing. START_NOT_STICKY keeps the
        // system from recreating the service with a null intent after killing it.
        int taskId = intent == null ? 0 : intent.getIntExtra(EXTRA_TASK_ID, 0);
        if (taskId > 0) {
            if (intent.getBooleanExtra(EXTRA_PAUSE, false)) {
                pauseTask(taskId);
            } else {
                UploadTask task = taskDao.queryById(taskId);
                if (task != null) {
                    startUploadTask(task);
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Queues the task (callable from any thread); uploads start when nothing else is uploading.
     */
    public void startUploadTask(UploadTask task) {
        main.post(() -> {
            // isActive keeps a task that is already queued or uploading from being added twice, as
            // by a second tap on resume.
            if (isActive(task.getId())) {
                return;
            }
            queue.add(task);
            // Saved as waiting (0) first; next may move it to uploading (1) at once if the service
            // is idle.
            setStatus(task, 0);
            next();
        });
    }

    /**
     * A waiting task leaves the queue and is marked paused; a task already uploading goes on.
     */
    public void pauseTask(int taskId) {
        // Returning right after the remove means the loop never steps over the changed list. The
        // current task is not in the queue, so it keeps going.
        for (UploadTask task : queue) {
            if (task.getId() == taskId) {
                queue.remove(task);
                setStatus(task, 2);
                return;
            }
        }
    }

    private boolean isActive(int taskId) {
        if (current != null && current.getId() == taskId) {
            return true;
        }
        for (UploadTask task : queue) {
            if (task.getId() == taskId) {
                return true;
            }
        }
        return false;
    }

    private void next() {
        // Only one task runs at a time; each finishTask calls next again.
        if (current != null || queue.isEmpty()) {
            return;
        }
        final UploadTask task = queue.poll();
        current = task;
        setStatus(task, 1);
        final List<UploadFile> files = task.getUploadFileList() == null ? new ArrayList<>() : task.getUploadFileList();
        List<UpFile> upFiles = new ArrayList<>();
        for (UploadFile file : files) {
            // File type 0 uploads as a picture; every other type goes up as TYPE_VIDEO.
            upFiles.add(new UpFile(new File(file.getFilePath()), file.getFileType() == 0 ? UpFile.TYPE_PICTURE : UpFile.TYPE_VIDEO));
        }
        // A tip with no files skips the upload and is posted at once with no ids.
        if (upFiles.isEmpty()) {
            publish(task, new ArrayList<>());
            return;
        }
        PushFileManager.getInstance(this).pushFileList(upFiles, this, new PushFilesCallback() {
            @Override
            public void onLoading(long total, long sent) {
                // Spreads the bytes sent over the files in order, filling each to its own size
                // before the next. With sizes 100 and 200 and 150 bytes sent, the first gets 100
                // and status 4, the second 50 and status 1. Every file row is written on each
                // callback.
                long left = sent;
                for (UploadFile file : files) {
                    file.setCurrentBytes(Math.max(0, Math.min(file.getTotalBytes(), left)));
                    left -= file.getTotalBytes();
                    file.setStatus(file.getCurrentBytes() >= file.getTotalBytes() ? 4 : 1);
                    fileDao.updateProgress(file);
                }
                LiveEventBus.get(TASK_CHANGED).post(task.getId());
            }

            @Override
            public void onSucess(List<UpFileCallBean> results) {
                // Results are matched to files by position, up to the length of the shorter list.
                for (int i = 0; i < results.size() && i < files.size(); i++) {
                    UploadFile file = files.get(i);
                    file.setUuid(String.valueOf(results.get(i).getId()));
                    file.setServerPath(results.get(i).getUrl());
                    file.setCurrentBytes(file.getTotalBytes());
                    file.setStatus(4);
                    fileDao.updateProgress(file);
                }
                publish(task, results);
            }

            @Override
            public void onFail(String msg) {
                // A failed upload marks the task as an error (-1); the file rows keep their last
                // saved progress.
                finishTask(task, -1);
            }
        });
    }

    /**
     * Posts the tip with the ids of its uploaded files (the first stream id; 0 when none), the
     * same body the publish screen sends.
     */
    private void publish(final UploadTask task, List<UpFileCallBean> results) {
        if (taskDao.queryById(task.getId()) == null) {
            // deleted from the upload list while it waited or its files went up: not posted
            finishTask(task, -1);
            return;
        }
        // Status 3 is saved before the request, so the list shows the files as done while the tip
        // is being posted.
        setStatus(task, 3);
        try {
            JSONObject body = new JSONObject();
            body.put("channelId", 4);
            body.put("title", "");
            body.put("description", task.getMessage());
            // A null or empty address also blanks both coordinates, so a tip is never sent with
            // coordinates but no address.
            boolean located = task.getAddress() != null && !task.getAddress().isEmpty();
            body.put("address", located ? task.getAddress() : "");
            body.put("longitude", located ? String.valueOf(task.getLongitude()) : "");
            body.put("latitude", located ? String.valueOf(task.getLatitude()) : "");
            body.put("source", 3);
            // Every picture id goes into pictureIdList, but only the first non-picture result
            // becomes streamId. For example, picture 11, video 22 and audio 33 give pictureIdList
            // [11] and streamId 22.
            int streamId = 0;
            JSONArray pictureIds = new JSONArray();
            for (UpFileCallBean result : results) {
                if (result.getType() == UpFile.TYPE_PICTURE) {
                    pictureIds.put(result.getId());
                } else if (streamId == 0) {
                    streamId = result.getId();
                }
            }
            body.put("streamId", streamId);
            body.put("pictureIdList", pictureIds);
            Api.addDiscloseMaterial(body.toString(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    boolean ok;
                    try {
                        // The tip counts as posted only when the reply JSON has suc equal to 1. A
                        // missing suc reads as 0, and text that will not parse counts as a
                        // failure.
                        ok = new JSONObject(result).optInt("suc") == 1;
                    } catch (Exception e) {
                        ok = false;
                    }
                    finishTask(task, ok ? 4 : -1);
                    if (ok) {
                        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST).post("upload");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    finishTask(task, -1);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    finishTask(task, -1);
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            // An exception while building the body or making the call fails the task, so the queue
            // still moves on.
            finishTask(task, -1);
        }
    }

    private void finishTask(UploadTask task, int status) {
        // Posting to the main Handler keeps changes to current and queue on one thread, whatever
        // thread the callback came from.
        main.post(() -> {
            setStatus(task, status);
            // The check compares references, so only the object that next set as current frees the
            // slot.
            if (current == task) {
                current = null;
            }
            next();
        });
    }

    /**
     * The status is set in memory, then in the database, then announced, so a listener that
     * reloads from the database already sees the new status.
     */
    private void setStatus(UploadTask task, int status) {
        task.setStatus(status);
        taskDao.updateStatusById(task.getId(), status);
        LiveEventBus.get(TASK_CHANGED).post(task.getId());
    }
}
