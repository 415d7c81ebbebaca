package com.dornevex.mobileplus.ui.baoliao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tip draft kept on the device; passed to BaoliaoActivity as the "conent" extra.
 */
public class SaveContentModle implements Serializable {
    // draft row id
    private int id;
    private String message;
    // address chosen for the draft, "" when none
    private String address;
    // address text shown on the form
    private String addressStr;
    // tag names joined with ","
    private String tags;
    // positions of the chosen tags joined with ","
    private String tagindex;
    // local picture paths joined with ","
    private String imgUrl;
    // local video paths joined with ","
    private String videoUrl;
    private String time;
    // ticked for deletion in the drafts list
    private boolean selected;

    /**
     * The picture paths of imgUrl, blanks dropped; never null.
     */
    public List<String> getImgUrlList() {
        List<String> list = new ArrayList<>();
        if (imgUrl != null) {
            for (String path : imgUrl.split(",")) {
                if (path.trim().length() > 0) {
                    list.add(path.trim());
                }
            }
        }
        return list;
    }

    public boolean hasImg() {
        return !getImgUrlList().isEmpty();
    }

    /**
     * More than one picture: the drafts list then shows the three-picture row.
     */
    public boolean hasImgList() {
        return getImgUrlList().size() > 1;
    }

    public boolean hasVideo() {
        return videoUrl != null && videoUrl.trim().length() > 0;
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

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTagindex() {
        return tagindex;
    }

    public void setTagindex(String tagindex) {
        this.tagindex = tagindex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
