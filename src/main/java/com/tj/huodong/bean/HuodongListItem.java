/*
 * A plain data holder that Gson fills from list and detail answers. Field names must match the
 * JSON keys. The setters let the parser and other code rewrite values after mapping, such as the
 * time range split out of activityTime.
 */
package com.tj.huodong.bean;

/**
 * An activity in the hot activity list; the detail (getActivityById) fills the fields below
 * endTime too: status 1 not started / 2 signing up / 3 ended, applyStatus 1 when the member has
 * signed up, voteType 1 one vote per entry / 2 one multi-select vote of up to voteMaxNum entries.
 */
public class HuodongListItem {
    private int id;
    private String activityName;
    private String description;
    private String pictureUrl;
    private String shareUrl;
    /**
     * Shown as "start — end". In the member's list both come from splitting activityTime at its
     * first '~', so "A~B" gives "A" and "B". Without a '~' they keep whatever Gson mapped.
     */
    private String startTime;
    private String endTime;
    private String bigPicUrl;
    /**
     * A String, compared by text ("1", "3"); null shows as signing up.
     */
    private String status;
    /**
     * Read by the adapter as 1 sign-up accepted, 2 rejected, any other value under review.
     */
    private int checkStatus;
    private String address;
    private String content;
    private int participantsNumber;
    private int applyStatus;
    private int applyFormId;
    private int voteType;
    private int voteMaxNum;
    private int drawRaffleId;
    /**
     * Equal to 1 together with a non-empty externalLinkURL makes a row tap open
     * HuodongWebLinkActivity instead of the detail screen.
     */
    private int whetherToLink;
    private String externalLinkURL;

    public int getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDescription() {
        return description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Setters exist only for fields code writes after mapping; the rest are read-only.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getApplyFormId() {
        return applyFormId;
    }

    public int getVoteType() {
        return voteType;
    }

    public int getVoteMaxNum() {
        return voteMaxNum;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }
}
