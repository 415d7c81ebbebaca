/*
 * Plain data holder for one practice activity's detail: its identity, images and share links,
 * registration window and status, location, introduction as text and as HTML, rating and like or
 * play counters, feature switches and a list of featured articles. Every getter returns the stored
 * value or reference unchanged and every setter overwrites it without any check, so the object
 * does no validation or conversion of its own.
 */
package com.dornevex.mobileplus.ui.practice.bean;

import java.util.List;

/**
 * 实践活动详情
 */

public class PracticeActDetailBean {

    //内容ID
    private int id;
    //内容类型
    private int contentType;
    //活动名称
    private String name;
    //大图地址
    private String bigPicUrl;
    //分享图地址
    private String sharePicUrl;
    //分享URL
    private String shareUrl;
    //活动状态
    private int actStatus;
    //报名状态
    private int applyStatus;
    //报名开始时间
    private String applyStartTime;
    //报名截止时间
    private String applyEndTime;
    //报名主体
    private String applyEntity;
    //报名人数
    private String applyNum;
    //活动地址
    private String actLocation;
    //活动说明
    private String introduceText;
    //评价星级
    private int evaStar;
    //评价状态
    private int evaStatus;
    //点赞数量
    private int topCount;
    //播放次数
    private int playCount;
    //是否支持评论
    private boolean supportComment;
    //是否支持点赞
    private boolean supportTop;
    //是否支持评价
    private boolean supportEvaStar;
    //主办部门
    private String actDeptName;
    //活动精华
    private List<PracticeActivityElegantBean> acticleList;
    //活动说明html
    private String introduceHtml;

    /**
     * Primitive fields such as this id default to 0 until a setter runs, so 0 cannot be told apart
     * from a value that was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getActStatus() {
        return actStatus;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    /**
     * Returned exactly as stored; the meaning of each status number is decided by whoever reads
     * it, not here.
     */
    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Start and end times are kept as raw strings, not parsed, so any format or comparison is up
     * to the caller.
     */
    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getApplyEntity() {
        return applyEntity;
    }

    public void setApplyEntity(String applyEntity) {
        this.applyEntity = applyEntity;
    }

    /**
     * The count is kept as a String rather than an int, so it is never parsed or checked to be
     * numeric.
     */
    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getActLocation() {
        return actLocation;
    }

    public void setActLocation(String actLocation) {
        this.actLocation = actLocation;
    }

    /**
     * The plain text and HTML forms of the introduction are independent fields; setting one never
     * updates the other.
     */
    public String getIntroduceText() {
        return introduceText;
    }

    public void setIntroduceText(String introduceText) {
        this.introduceText = introduceText;
    }

    public int getEvaStar() {
        return evaStar;
    }

    public void setEvaStar(int evaStar) {
        this.evaStar = evaStar;
    }

    public int getEvaStatus() {
        return evaStatus;
    }

    public void setEvaStatus(int evaStatus) {
        this.evaStatus = evaStatus;
    }

    /**
     * Counters are plain ints with no lower bound, and nothing here changes them except the
     * setter.
     */
    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Boolean switches default to false, so a feature reads as unsupported until it is explicitly
     * set.
     */
    public boolean isSupportComment() {
        return supportComment;
    }

    public void setSupportComment(boolean supportComment) {
        this.supportComment = supportComment;
    }

    public boolean isSupportTop() {
        return supportTop;
    }

    public void setSupportTop(boolean supportTop) {
        this.supportTop = supportTop;
    }

    public boolean isSupportEvaStar() {
        return supportEvaStar;
    }

    public void setSupportEvaStar(boolean supportEvaStar) {
        this.supportEvaStar = supportEvaStar;
    }

    public String getActDeptName() {
        return actDeptName;
    }

    public void setActDeptName(String actDeptName) {
        this.actDeptName = actDeptName;
    }

    /**
     * Returns the same list reference that was set, or null if none was, so changes to it are
     * visible to every holder of this bean.
     */
    public List<PracticeActivityElegantBean> getActicleList() {
        return acticleList;
    }

    /**
     * Stores the caller's list directly without copying it; later changes the caller makes to that
     * list show through this bean.
     */
    public void setActicleList(List<PracticeActivityElegantBean> acticleList) {
        this.acticleList = acticleList;
    }

    public String getIntroduceHtml() {
        return introduceHtml;
    }

    /**
     * The HTML string is stored as given; nothing here escapes or sanitizes it.
     */
    public void setIntroduceHtml(String introduceHtml) {
        this.introduceHtml = introduceHtml;
    }
}
