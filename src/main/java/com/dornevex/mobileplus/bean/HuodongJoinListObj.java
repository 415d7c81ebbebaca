/*
 * Holds one page of apply-form list results together with its paging numbers, a share URL and
 * voting settings; it has no logic beyond getters and setters.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

public class HuodongJoinListObj {

    /**
     * pageNo, pageSize and count are stored as given; nothing here checks that the list size
     * matches pageSize or that count covers it.
     */
    private int pageNo;
    private int pageSize;
    private int count;
    private String listShareUrl;
    /**
     * applyFormList stays null until set, and the getter hands back the same list reference, not a
     * copy.
     */
    private List<ApplyFormListItem> applyFormList;
    private int applyFormType;
    /**
     * isVote starts as true, so an object whose setter is never called reports voting as on; the
     * getter is isVote() while the setter is setIsVote(...).
     */
    private boolean isVote = true;
    /**
     * voteApplyFormIds keeps all ids in one String; no splitting happens here.
     */
    private String voteApplyFormIds;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getListShareUrl() {
        return listShareUrl;
    }

    public void setListShareUrl(String listShareUrl) {
        this.listShareUrl = listShareUrl;
    }

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }

    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public String getVoteApplyFormIds() {
        return voteApplyFormIds;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }
}
