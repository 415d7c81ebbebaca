/*
 * Stores upload tasks in the upload_task table and keeps their rows in upload_file consistent with
 * them. The constructor opens one writable connection that every method shares, so closeDB must be
 * the last call. Deletes remove the task's file rows and the task rows in a single transaction.
 * Every query maps rows through getUploadTaskByCursor, which also loads each task's file list
 * through UploadFileDao. Read failures are printed and turned into an empty list or null instead
 * of being thrown.
 */
package com.dornevex.mobileplus.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornevex.mobileplus.ui.baoliao.bean.UploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传任务数据库操作
 */

public class UploadTaskDao {

    /**
     * Single writable connection opened in the constructor and shared by every method until
     * closeDB.
     */
    private SQLiteDatabase db;
    private UploadFileDao uploadFileDao;
    /**
     * Kept only so that each UploadTask built from a row gets a context.
     */
    private Context context;

    public UploadTaskDao(Context context) {

        DBHelper helper = new DBHelper(context);
        db = helper.getWritableDatabase();
        uploadFileDao = new UploadFileDao(context);
        this.context = context;
    }

    public void closeDB() {
        db.close();
    }


    /**
     * Returns the new row id. This is 0 if an exception was caught, or -1 if SQLiteDatabase.insert
     * reports a failure without throwing.
     */
    public long insert(UploadTask uploadTask) {

        long id = 0;

        ContentValues contentValues = new ContentValues();
        contentValues.put("message", uploadTask.getMessage());
        contentValues.put("address", uploadTask.getAddress());
        contentValues.put("lon", uploadTask.getLongitude());
        contentValues.put("lat", uploadTask.getLatitude());
        contentValues.put("tags", uploadTask.getTags());
        contentValues.put("userid", uploadTask.getUserid());
        contentValues.put("useridentity", uploadTask.getUseridentity());
        contentValues.put("username", uploadTask.getUsername());
        contentValues.put("usernickname", uploadTask.getUsernickname());
        contentValues.put("phone", uploadTask.getPhone());
        contentValues.put("time", uploadTask.getTime());
        contentValues.put("status", uploadTask.getStatus());

        // The transaction is committed only if insert returns normally. An exception skips
        // setTransactionSuccessful, so endTransaction rolls back.
        db.beginTransaction();
        try {
            id = db.insert("upload_task", null, contentValues);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return id;
    }

    /**
     * Returns the total number of rows removed from both tables. For example, a task with 3 files
     * gives 3 + 1 = 4, and an unknown id gives 0.
     */
    public int deleteById(int id) {

        int result = 0;
        db.beginTransaction();
        try {
            // File rows go first and share the transaction with the task delete. Both deletes
            // commit together, so no file row is left pointing at a removed task.
            result += db.delete("upload_file", "taskid = ?", new String[]{String.valueOf(id)});
            result += db.delete("upload_task", "_id = ?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    /**
     * Clears both tables in one transaction and returns the combined number of deleted rows.
     */
    public int deleteAll() {

        int result = 0;
        db.beginTransaction();
        try {
            result += db.delete("upload_file", null, null);
            result += db.delete("upload_task", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    /**
     * No transaction is used here. The result is the number of rows changed, which is 0 when no
     * task has this id.
     */
    public int updateStatusById(int id, int status) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);
        return db.update("upload_task", contentValues, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Never returns null: on an empty table or a caught error the list is empty. The finally block
     * always closes the cursor.
     */
    public List<UploadTask> queryAll() {
        List<UploadTask> uploadTaskList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM upload_task", null);
            while (cursor.moveToNext()) {
                UploadTask uploadTask = getUploadTaskByCursor(cursor);
                uploadTaskList.add(uploadTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return uploadTaskList;
    }

    /**
     * 查询所有未归档（状态不为4）上报
     */
    public List<UploadTask> queryUnArchived() {
        List<UploadTask> uploadTaskList = new ArrayList<>();
        Cursor cursor = null;

        try {
            // The value 4 is bound as a string argument, not written into the SQL text.
            cursor = db.rawQuery("SELECT * FROM upload_task WHERE status <> ?", new String[]{String.valueOf(4)});
            while (cursor.moveToNext()) {
                UploadTask uploadTask = getUploadTaskByCursor(cursor);
                uploadTaskList.add(uploadTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return uploadTaskList;
    }

    /**
     * 按状态查询
     */
    public List<UploadTask> queryByStatus(int status) {
        List<UploadTask> uploadTaskList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM upload_task " +
                            "WHERE status = ?",
                    new String[]{String.valueOf(status)});
            while (cursor.moveToNext()) {
                UploadTask uploadTask = getUploadTaskByCursor(cursor);
                uploadTaskList.add(uploadTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return uploadTaskList;
    }

    /**
     * Returns only tasks with ids strictly greater than lastId. For example, lastId 10 with status
     * 1 yields matching rows 11 and up. The query has no ORDER BY, so row order is whatever SQLite
     * returns.
     */
    public List<UploadTask> queryByStatusAndLastId(int status, int lastId) {
        List<UploadTask> uploadTaskList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM upload_task " +
                            "WHERE status = ? AND _id > ?",
                    new String[]{String.valueOf(status), String.valueOf(lastId)});
            while (cursor.moveToNext()) {
                UploadTask uploadTask = getUploadTaskByCursor(cursor);
                uploadTaskList.add(uploadTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return uploadTaskList;
    }

    public UploadTask queryById(int taskId) {
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM upload_task WHERE _id = ?", new String[]{String.valueOf(taskId)});
            // Returns on the first row, so at most one task comes back. The finally block still
            // closes the cursor before the value is returned.
            while (cursor.moveToNext()) {
                return getUploadTaskByCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached when no row matches or the query threw.
        return null;
    }

    /**
     * The cursor must already be on a row. Columns are looked up by name, so the column order of
     * SELECT * does not matter.
     */
    private UploadTask getUploadTaskByCursor(Cursor cursor) {

        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String message = cursor.getString(cursor.getColumnIndex("message"));
        String address = cursor.getString(cursor.getColumnIndex("address"));
        double longitude = cursor.getDouble(cursor.getColumnIndex("lon"));
        double latitude = cursor.getDouble(cursor.getColumnIndex("lat"));
        String tags = cursor.getString(cursor.getColumnIndex("tags"));
        String userid = cursor.getString(cursor.getColumnIndex("userid"));
        int useridentity = cursor.getInt(cursor.getColumnIndex("useridentity"));
        String username = cursor.getString(cursor.getColumnIndex("username"));
        String usernickname = cursor.getString(cursor.getColumnIndex("usernickname"));
        String phone = cursor.getString(cursor.getColumnIndex("phone"));
        String time = cursor.getString(cursor.getColumnIndex("time"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));

		UploadTask uploadTask = new UploadTask(context);
        uploadTask.setId(id);
        uploadTask.setMessage(message);
        uploadTask.setAddress(address);
        uploadTask.setLongitude(longitude);
        uploadTask.setLatitude(latitude);
		uploadTask.setTags(tags);
        uploadTask.setUserid(userid);
        uploadTask.setUseridentity(useridentity);
        uploadTask.setUsername(username);
        uploadTask.setUsernickname(usernickname);
        uploadTask.setPhone(phone);
        uploadTask.setTime(time);
        uploadTask.setStatus(status);

        // Runs one extra query per task. Loading a list of n tasks therefore costs n + 1 queries.
        uploadTask.setUploadFileList(uploadFileDao.queryByTaskId(uploadTask.getId()));

        return uploadTask;
    }

}
