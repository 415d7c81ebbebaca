/*
 * Reads and writes the upload_file rows, one per file of an upload task, through a database opened
 * in the constructor. insert stores a new file with its task id, path, type, sizes and status.
 * updateProgress later rewrites only the fields that change while uploading, matched on the row
 * id. queryByTaskId rebuilds the file objects of one task, so an object must come from it, or have
 * its id set, before updateProgress can find its row.
 */
package com.dornevex.mobileplus.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornevex.mobileplus.ui.baoliao.bean.UploadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of upload tasks (table upload_file).
 */
public class UploadFileDao {

    private final SQLiteDatabase db;

    public UploadFileDao(Context context) {
        // Each DAO builds its own DBHelper and keeps the writable database for as long as the DAO
        // lives.
        db = new DBHelper(context).getWritableDatabase();
    }

    /**
     * Returns the new row id (-1 on failure).
     */
    public long insert(UploadFile file) {
        ContentValues values = new ContentValues();
        values.put("taskid", file.getTaskId());
        values.put("filepath", file.getFilePath());
        values.put("filetype", file.getFileType());
        values.put("uuid", file.getUuid());
        values.put("serverpath", file.getServerPath());
        values.put("totalbytes", file.getTotalBytes());
        values.put("currentbytes", file.getCurrentBytes());
        values.put("status", file.getStatus());
        return db.insert("upload_file", null, values);
    }

    /**
     * Saves the bytes sent, the status and the id/url the server gave (uuid, serverPath).
     */
    public int updateProgress(UploadFile file) {
        ContentValues values = new ContentValues();
        values.put("currentbytes", file.getCurrentBytes());
        values.put("status", file.getStatus());
        values.put("uuid", file.getUuid());
        values.put("serverpath", file.getServerPath());
        // Matches on _id only and returns the number of rows changed, which is 0 when the id is
        // unknown, as for an object whose id was never set. Path, type, total size and task id
        // keep the values they were inserted with.
        return db.update("upload_file", values, "_id = ?", new String[]{String.valueOf(file.getId())});
    }

    /**
     * The files of one task in the order they were added.
     */
    public List<UploadFile> queryByTaskId(int taskId) {
        List<UploadFile> list = new ArrayList<>();
        // The task id goes in as a bound argument. When the task has no rows, the loop never runs
        // and an empty list comes back, never null.
        Cursor cursor = db.rawQuery("SELECT * FROM upload_file WHERE taskid = ? ORDER BY _id", new String[]{String.valueOf(taskId)});
        try {
            while (cursor.moveToNext()) {
                UploadFile file = new UploadFile();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // instead of reading index -1.
                file.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                file.setTaskId(cursor.getInt(cursor.getColumnIndexOrThrow("taskid")));
                file.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filepath")));
                file.setFileType(cursor.getInt(cursor.getColumnIndexOrThrow("filetype")));
                file.setUuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
                file.setServerPath(cursor.getString(cursor.getColumnIndexOrThrow("serverpath")));
                file.setTotalBytes(cursor.getLong(cursor.getColumnIndexOrThrow("totalbytes")));
                file.setCurrentBytes(cursor.getLong(cursor.getColumnIndexOrThrow("currentbytes")));
                file.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                list.add(file);
            }
        } finally {
            // The finally closes the cursor even when a column lookup throws partway through the
            // rows.
            cursor.close();
        }
        return list;
    }
}
