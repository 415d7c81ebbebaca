/*
 * Gson model of one tip's detail: author, text, time, the reply with its pictures and replying
 * channel, counters, share link, media and comments. Gson fills the private fields by name, so
 * each field name must stay equal to its JSON key.
 */
package com.tj.baoliao.bean;

import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A tip in detail (getDiscloseMaterialInfo data).
 */
public class NewBaoLiaoDetail {
    private int id;
    private String title;
    private String description;
    private String address;
    private String memberNickname;
    private String memberResourceUrl;
    private String publishTime;
    private String replyContent;
    private String shareUrl;
    // 1 = approved
    private int status;
    private int topCount;
    private int commentCount;
    /**
     * Not null when built by BaoLiaoPaser.parseGetDiscloseMaterialInfo, which always sets this
     * list; it is empty when the answer had no pictures.
     */
    private List<BLPicBean> pictureUrlList;
    /**
     * Also never null from that parser: a missing or non-object value becomes an empty object,
     * which leaves every video field at its default.
     */
    private BLVideoBean streamInfo;
    /**
     * No default is put in place for this list, selfMediaFre or commentArr, so each of them can be
     * null.
     */
    private List<ReplyPictureList> replyPictureList;
    private MediaReplayBean selfMediaFre;
    private ArrayList<CommentArrBean> commentArr;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<BLPicBean> getPictureUrlList() {
        return pictureUrlList;
    }

    public BLVideoBean getStreamInfo() {
        return streamInfo;
    }

    public List<ReplyPictureList> getReplyPictureList() {
        return replyPictureList;
    }

    public MediaReplayBean getSelfMediaFre() {
        return selfMediaFre;
    }

    public ArrayList<CommentArrBean> getCommentArr() {
        return commentArr;
    }
}
