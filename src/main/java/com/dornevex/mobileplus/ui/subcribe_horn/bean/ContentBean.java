/*
 * Holds one self-media content item as plain fields with getters and setters, plus three nested
 * types for its picture entries and channel name. The row subclasses inherit every field
 * unchanged, so a parsed item reads the same from any row type. ContentBeanGallery.getImgUrl reads
 * picList, and MediaContentListViewHolder.setContentBean shows title, source, publishTimeStr and
 * smallPicUrl. Fields start at 0 or null until set, and nothing here checks or derives one value
 * from another.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import java.util.List;

/**
 * A content of a self-media channel (Gson model; the row classes ContentBeanNews etc. extend it).
 */
public class ContentBean {
    private int id;
    /**
     * Kept apart from id; the two are set and read independently and nothing here ties one to the
     * other.
     */
    private int contentId;
    private int yiwen_id;
    /**
     * Numeric type; the String content_type below is a separate field, and the class does not keep
     * the two in step.
     */
    private int contentType;
    // layout style chosen by the editor
    private int styleType;
    private String title;
    private String subtitle;
    private String source;
    private String sourceURL;
    private String columnName;
    private String content_type;
    private String keyword;
    private String is_original;
    /**
     * Display-ready time text: MediaContentListViewHolder puts it on the row as it is, after the
     * source.
     */
    private String publishTimeStr;
    /**
     * Row thumbnail URL; a null or empty value makes MediaContentListViewHolder hide the picture
     * view.
     */
    private String smallPicUrl;
    private String shareUrl;
    /**
     * Counts are plain ints as received; nothing here formats, bounds or recomputes them.
     */
    private int topCount;
    private int stickStatus;
    private int commentCount;
    private int playCount;
    /**
     * Int flags rather than booleans; this class gives their values no meaning of its own.
     */
    private int allowComment;
    private int likesSupport;
    private String likeType;
    /**
     * Kept as text, so no arithmetic or unit conversion happens on it here.
     */
    private String duration;
    /**
     * Stored on its own and not recomputed from imgList or picList, so it can differ from either
     * list's size.
     */
    private int picTotal;
    /**
     * Entries carry url and bigUrl, and DetailsContentBean reuses the same nested type for its own
     * imgList.
     */
    private List<ImgListBean> imgList;
    /**
     * ContentBeanGallery.getImgUrl reads this list and returns "" for a null list, an out-of-range
     * index or a null entry.
     */
    private List<PicListBean> picList;
    private ChannelJsonBean channelJson;
    /**
     * Player data typed by the video module's PlayInfoBean, the same type DetailsContentBean
     * holds, so it can be passed across without conversion.
     */
    private PlayInfoBean playInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getYiwen_id() {
        return yiwen_id;
    }

    public void setYiwen_id(int yiwen_id) {
        this.yiwen_id = yiwen_id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIs_original() {
        return is_original;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImgList.
     */
    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    /**
     * Also keeps the caller's list by reference; getImgUrl on a gallery row reads it directly.
     */
    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public ChannelJsonBean getChannelJson() {
        return channelJson;
    }

    public void setChannelJson(ChannelJsonBean channelJson) {
        this.channelJson = channelJson;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Picture entry with a normal and a big URL; readers choose one, and either can be null.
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
     * Single-URL picture entry; a gallery row returns its url from getImgUrl by index.
     */
    public static class PicListBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has a getter and no setter, so code can read the name but not change it; only Gson fills it
     * when building the object.
     */
    public static class ChannelJsonBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
