/*
 * Wraps baoliao_draft in insert, update, delete and per-user query calls, all through the one
 * SQLiteDatabase obtained by open(). Insert and update share the values helper, so both write the
 * same thirteen columns, and a new column only needs adding there once. db stays null until open()
 * is called, so open() must come first; close() closes the helper, and open() is needed again
 * after it.
 */
package com.dornevex.mobileplus.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornevex.mobileplus.ui.baoliao.bean.SaveContentModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tip drafts (table baoliao_draft): open() before use, close() after.
 */
public class DatabaseUtil {

    private final DBHelper helper;
    /**
     * Set only by open(); every query and write goes through it.
     */
    private SQLiteDatabase db;

    public DatabaseUtil(Context context) {
        helper = new DBHelper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /**
     * Maps each argument to its column; the names must match those in DBHelper.onCreate, or insert
     * and update fail on an unknown column.
     */
    private ContentValues values(String tags, String dateStr, String location, String msg, double longitude,
                                 double latitude, String remark, String userId, String phone, String userName,
                                 String imgPath, String videoPath, String tagIndex) {
        ContentValues values = new ContentValues();
        values.put("tags", tags);
        values.put("date", dateStr);
        values.put("location", location);
        values.put("message", msg);
        values.put("lon", longitude);
        values.put("lat", latitude);
        values.put("remark", remark);
        values.put("userid", userId);
        values.put("phone", phone);
        values.put("username", userName);
        values.put("imgpath", imgPath);
        values.put("videopath", videoPath);
        values.put("tagindex", tagIndex);
        return values;
    }

    /**
     * Adds a draft; returns its row id.
     */
    public long createBaoLiao(String tags, String dateStr, String location, String msg, double longitude,
                              double latitude, String remark, String userId, String phone, String userName,
                              String imgPath, String videoPath, String tagIndex) {
        // SQLiteDatabase.insert returns -1 when the row cannot be added, so callers check the id
        // for that.
        return db.insert("baoliao_draft", null, values(tags, dateStr, location, msg, longitude, latitude,
                remark, userId, phone, userName, imgPath, videoPath, tagIndex));
    }

    /**
     * Overwrites the draft with this id.
     */
    public void updateBaoliao(int id, String tags, String dateStr, String location, String msg, double longitude,
                              double latitude, String remark, String userId, String phone, String userName,
                              String imgPath, String videoPath, String tagIndex) {
        // An id with no row matches nothing, and the table stays unchanged.
        db.update("baoliao_draft", values(tags, dateStr, location, msg, longitude, latitude, remark, userId,
                phone, userName, imgPath, videoPath, tagIndex), "_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteBaoliao(int id) {
        // Deleting an id that has no row does nothing.
        db.delete("baoliao_draft", "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The drafts of one user, newest first. The located address is both the draft's address and
     * the text shown for it.
     */
    public List<SaveContentModle> fetchBaoliaoByUser(String userId) {
        List<SaveContentModle> list = new ArrayList<>();
        // _id is AUTOINCREMENT and only grows, so sorting it downward puts the latest saved draft
        // first.
        Cursor cursor = db.rawQuery("SELECT * FROM baoliao_draft WHERE userid = ? ORDER BY _id DESC", new String[]{userId});
        try {
            while (cursor.moveToNext()) {
                SaveContentModle draft = new SaveContentModle();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column name does not
                // exist in the table.
                draft.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                draft.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
                String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
                draft.setAddress(location);
                draft.setAddressStr(location);
                // Only these columns are copied; lon, lat, remark, phone and username stay in the
                // table but are not read into the draft.
                draft.setTags(cursor.getString(cursor.getColumnIndexOrThrow("tags")));
                draft.setTagindex(cursor.getString(cursor.getColumnIndexOrThrow("tagindex")));
                draft.setImgUrl(cursor.getString(cursor.getColumnIndexOrThrow("imgpath")));
                draft.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow("videopath")));
                draft.setTime(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                list.add(draft);
            }
        } finally {
            // Runs even when reading a column throws, so the cursor is always released.
            cursor.close();
        }
        return list;
    }
}
