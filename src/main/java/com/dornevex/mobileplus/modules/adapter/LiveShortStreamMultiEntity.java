/*
 * One row for LiveShortStreamAdapter. The item type is fixed at construction and picks the layout
 * and the binding branch. The caller then fills only the payload that matches the type through its
 * setter: live data, short video data or the "more" title. The other payloads stay null.
 */
package com.dornevex.mobileplus.modules.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornevex.mobileplus.bean.LiveShortStreamBean;

/**
 * @Package Name: com.dornevex.mobileplus.modules.adapter
 * @Note 直播短视频多实体
 */
public class LiveShortStreamMultiEntity implements MultiItemEntity {
    /**
     * These three values are the view types the adapter registers layouts for, so they must stay
     * distinct.
     */
    public static final int ITEM_TYPE_LIVE = 1000;
    public static final int ITEM_TYPE_SHORT_VIDEO = 2000;
    public static final int ITEM_TYPE_MORE = 3000;
    private int itemType;
    private LiveShortStreamBean.DataBean.LivesJsonBean livesJsonBean;
    private LiveShortStreamBean.DataBean.ShortVideoListBean shortVideoListBean;
    private String moreTitle;

    /**
     * There is no setter for the type, so an entity keeps its layout for its whole life.
     */
    public LiveShortStreamMultiEntity(int itemType) {
        this.itemType = itemType;
    }

    public LiveShortStreamBean.DataBean.LivesJsonBean getLivesJsonBean() {
        return livesJsonBean;
    }

    public void setLivesJsonBean(LiveShortStreamBean.DataBean.LivesJsonBean livesJsonBean) {
        this.livesJsonBean = livesJsonBean;
    }

    public LiveShortStreamBean.DataBean.ShortVideoListBean getShortVideoListBean() {
        return shortVideoListBean;
    }

    public void setShortVideoListBean(LiveShortStreamBean.DataBean.ShortVideoListBean shortVideoListBean) {
        this.shortVideoListBean = shortVideoListBean;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
