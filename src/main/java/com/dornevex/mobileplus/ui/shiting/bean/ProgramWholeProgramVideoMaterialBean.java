/*
 * Holds the whole-programme video of the index: title, counts, images, play info, duration and
 * source. Only id, contentTitle, imgList, playInfo, programPlayDateStr and source have getters;
 * the other fields can be set but not read back. Each ImgListBean holds a url and a bigUrl.
 * PlayInfoBean holds playback data, of which only playUrl is readable.
 */
package com.dornevex.mobileplus.ui.shiting.bean;

import java.util.List;

/**
 * The whole-programme video of the programme video index.
 */
public class ProgramWholeProgramVideoMaterialBean {
    private int id;
    private int contentId;
    private String contentTitle;
    private int contentType;
    private int commentCount;
    private String appPublishTime;
    private String introduction;
    private int playCount;
    /**
     * Can be null or empty, so check it before taking an image from it.
     */
    private List<ImgListBean> imgList;
    private PlayInfoBean playInfo;
    private String shareUrl;
    /**
     * Stored as given text, not as a number.
     */
    private String duration;
    private int topCount;
    /**
     * Independent of DataBean.programPlayDateStr; setting one does not update the other.
     */
    private String programPlayDateStr;
    private String source;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getProgramPlayDateStr() {
        return programPlayDateStr;
    }

    public void setProgramPlayDateStr(String programPlayDateStr) {
        this.programPlayDateStr = programPlayDateStr;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * One image entry: url and bigUrl are two separate addresses, each with a getter and a setter.
     */
    public static class ImgListBean {
        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }
    }

    /**
     * Only playUrl can be read. Width, height, cover and count parameters are write-only.
     */
    public static class PlayInfoBean {
        private String playUrl;
        private int videoWidth;
        private int videoHeight;
        private String coverUrl;
        private String countParams;

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCountParams(String countParams) {
            this.countParams = countParams;
        }
    }
}
