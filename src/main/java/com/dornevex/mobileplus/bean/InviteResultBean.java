/*
 * Holds an invite code, a point count and a share URL, each set and read through a plain getter
 * and setter with no checks; point defaults to 0 and both Strings to null.
 */
package com.dornevex.mobileplus.bean;

public class InviteResultBean {
    private String inviteCode;
    private int point;
    private String shareUrl;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
