/*
 * Holds one row of upload_file: the task it belongs to, the local path and kind, the uuid and
 * server path, and two byte counters. UploadTask.getProgress adds totalBytes and currentBytes
 * across a task's files, so both must be in bytes, and currentBytes must stay at or below
 * totalBytes for the percent to stay within 0 to 100.
 */
package com.dornevex.mobileplus.ui.baoliao.bean;

/**
 * One file of an upload task (row of upload_file).
 */
public class UploadFile {
    private int id;
    /**
     * The _id of the upload_task row that owns this file.
     */
    private int taskId;
    private String filePath;
    // 0 image, 1 video, 2 audio
    private int fileType;
    private String uuid;
    private String serverPath;
    /**
     * Long, so files over 2 GB fit; 0 until the size is known.
     */
    private long totalBytes;
    private long currentBytes;
    // same codes as UploadTask
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
