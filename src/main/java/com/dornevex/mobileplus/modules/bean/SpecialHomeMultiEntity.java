/*
 * Holds one row of a multi-type list. The constructor fixes the item type, and getItemType returns
 * it so the adapter can choose a row layout. A header URL and three Content lists are filled
 * through setters. Which fields a row uses depends on its type, and any field left unset stays
 * null.
 */
package com.dornevex.mobileplus.modules.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornevex.mobileplus.bean.Content;

import java.util.List;

public class SpecialHomeMultiEntity implements MultiItemEntity {
    /**
     * Type codes spaced by 1000; pass one of them to the constructor, as no setter changes
     * itemType later.
     */
    public static final int ITEM_TYPE_IMAGE = 1000;
    public static final int ITEM_TYPE_VERTICAL_BANNER = 2000;
    public static final int ITEM_TYPE_HORIZONTAL_BANNER = 3000;
    public static final int ITEM_TYPE_TWO = 4000;

    private String headUrl;
    private List<Content> kxContentList;
    private List<Content> bannerContentList;
    private List<Content> twoContentList;
    private int itemType;

    public SpecialHomeMultiEntity(int itemType) {
        this.itemType = itemType;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Getters and setters pass the list reference itself, so changes a caller makes to the list
     * are seen through the entity.
     */
    public List<Content> getKxContentList() {
        return kxContentList;
    }

    public void setKxContentList(List<Content> kxContentList) {
        this.kxContentList = kxContentList;
    }

    public List<Content> getBannerContentList() {
        return bannerContentList;
    }

    public void setBannerContentList(List<Content> bannerContentList) {
        this.bannerContentList = bannerContentList;
    }

    public List<Content> getTwoContentList() {
        return twoContentList;
    }

    public void setTwoContentList(List<Content> twoContentList) {
        this.twoContentList = twoContentList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
