package com.tj.huodong.bean;

/**
 * Result of a picture or video upload: the id of the stored picture or stream.
 */
public class UploadPicBean {
    private int pictureId;
    private int streamId;

    public int getPictureId() {
        return pictureId;
    }

    public int getStreamId() {
        return streamId;
    }
}
