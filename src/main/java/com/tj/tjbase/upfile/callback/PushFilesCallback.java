package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

import java.util.List;

/** Progress and outcome of PushFileManager.pushFileList (called on the main thread). */
public interface PushFilesCallback {
    /** Bytes sent so far of all files together. */
    void onLoading(long total, long current);

    /** Every file is uploaded; one result per file, in the given order. */
    void onSucess(List<UpFileCallBean> results);

    void onFail(String msg);
}
