package com.tj.tjbase.route.tjbaoliao.bean;

/**
 * A comment on a tip (getDiscloseMaterialInfo's commentArr), as the detail's comment list shows it.
 */
public class CommentArrBean {
    private String comment;
    private String memberName;
    private String memberImg;
    private String createdTime;

    public String getComment() {
        return comment;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
