/*
 * Read-only slide holding its id and the id, type and title of its content. It also holds a list
 * of ImgListBean pictures, each with a normal and a big address. There are no setters, so imgList
 * may be null when not filled.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One slide of a list item's slider (styleSliceArray).
 */
public class StyleSliceArray implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private String contentTitle;
    private List<ImgListBean> imgList;

    /**
     * Also Serializable, because serializing a StyleSliceArray with a non-null imgList serializes
     * each element of that list.
     */
    public static class ImgListBean implements Serializable {
        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public String getBigUrl() {
            return bigUrl;
        }
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }
}
