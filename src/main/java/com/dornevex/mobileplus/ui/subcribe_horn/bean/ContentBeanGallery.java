package com.dornevex.mobileplus.ui.subcribe_horn.bean;

import java.util.List;

/**
 * Row shape of the self-media lists; the binder is picked by this class. Holds the ContentBean
 * fields.
 */
public class ContentBeanGallery extends ContentBean {
    /**
     * URL of the picture at index, or "" when the gallery has fewer pictures.
     */
    public String getImgUrl(int index) {
        List<PicListBean> picList = getPicList();
        if (picList == null || index < 0 || index >= picList.size() || picList.get(index) == null) {
            return "";
        }
        return picList.get(index).getUrl();
    }
}
