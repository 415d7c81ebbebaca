/*
 * Carries one queued tip: the text, place, coordinates, tags and sender details stored in
 * upload_task, its status code and its files. Progress is never stored but derived on each call:
 * getAllFileTotalSize adds every file's totalBytes, and getProgress divides the bytes sent by that
 * sum. The file list is set apart from the other fields and may be null, which both sums treat as
 * no files.
 */
package com.dornevex.mobileplus.ui.baoliao.bean;

import android.content.Context;
import java.util.List;

/**
 * A tip waiting to be uploaded in the background (row of upload_task) with its files.
 */
public class UploadTask {
    private int id;
    private String message;
    private String address;
    private double longitude;
    private double latitude;
    private String tags;
    private String userid;
    private int useridentity;
    private String username;
    private String usernickname;
    private String phone;
    private String time;
    // 0 waiting, 1 uploading, 2 paused, -1 error, 3 waiting for archiving, 4 done
    private int status;
    private List<UploadFile> uploadFileList;

    // Context of the screen or service that built the task.
    private final Context context;

    /**
     * Only this constructor exists, so every task is built with a Context.
     */
    public UploadTask(Context context) {
        this.context = context;
    }

    /**
     * The message on one line, for the task list.
     */
    public String getMessageTrim() {
        // Collapses each run of whitespace, line breaks included, to one space and trims the ends:
        // " a\n\n b " becomes "a b". Null gives "".
        return message == null ? "" : message.replaceAll("\\s+", " ").trim();
    }

    public long getAllFileTotalSize() {
        long total = 0;
        // A null or empty list gives 0, and a file whose totalBytes is still 0 adds nothing.
        if (uploadFileList != null) {
            for (UploadFile file : uploadFileList) {
                total += file.getTotalBytes();
            }
        }
        return total;
    }

    /**
     * Percent of all bytes sent, 0 to 100.
     */
    public int getProgress() {
        long total = getAllFileTotalSize();
        // Guards the division: a null or empty list, or all totals 0, gives 0. Getting past here
        // also means the list is not null, since a null list gives a total of 0.
        if (total <= 0) {
            return 0;
        }
        long current = 0;
        for (UploadFile file : uploadFileList) {
            current += file.getCurrentBytes();
        }
        // Multiplies before dividing so integer division keeps the percent: 250 of 1000 bytes
        // gives 250*100/1000 = 25, where 250/1000*100 would be 0. The long product stays clear of
        // int overflow for large files.
        return (int) (current * 100 / total);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getUseridentity() {
        return useridentity;
    }

    public void setUseridentity(int useridentity) {
        this.useridentity = useridentity;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<UploadFile> getUploadFileList() {
        return uploadFileList;
    }

    public void setUploadFileList(List<UploadFile> uploadFileList) {
        this.uploadFileList = uploadFileList;
    }
}
