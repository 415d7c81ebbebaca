/*
 * Creates the tip database file baoliao.db at version 1 with three tables the first time it is
 * opened. An upload_file row is tied to its task only by the taskid value; no foreign key or
 * cascade is declared, so SQLite leaves file rows in place when their task is deleted. onUpgrade
 * leaves the tables as they are.
 */
package com.dornevex.mobileplus.ui.baoliao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tip database on the device: background upload tasks (upload_task) with their files
 * (upload_file, taskid = upload_task._id), and drafts (baoliao_draft).
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "baoliao.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, so changes made
     * here never reach an existing install.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE upload_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, address TEXT,"
                + " lon REAL, lat REAL, tags TEXT, userid TEXT, useridentity INTEGER, username TEXT,"
                + " usernickname TEXT, phone TEXT, time TEXT, status INTEGER)");
        db.execSQL("CREATE TABLE upload_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskid INTEGER, filepath TEXT,"
                + " filetype INTEGER, uuid TEXT, serverpath TEXT, totalbytes INTEGER, currentbytes INTEGER, status INTEGER)");
        db.execSQL("CREATE TABLE baoliao_draft (_id INTEGER PRIMARY KEY AUTOINCREMENT, tags TEXT, date TEXT,"
                + " location TEXT, message TEXT, lon REAL, lat REAL, remark TEXT, userid TEXT, phone TEXT,"
                + " username TEXT, imgpath TEXT, videopath TEXT, tagindex TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
