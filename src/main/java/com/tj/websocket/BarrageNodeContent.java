/*
 * Holds one viewer message to the barrage server; the sender fills it through the setters, and the
 * reader uses the getters for nickname, type, count and body. WebSocketService2.sendMsg takes the
 * JSON of one as its message and echoes it back under "content".
 */
package com.tj.websocket;

/**
 * What a viewer sends to the barrage server. type: 1 chat text, 2 like, 3 follow, 4 gift, 5 live
 * ended, 6 viewer count (count), 9 anchor stopped.
 */
public class BarrageNodeContent {
    private String name;
    private int memberId;
    private String memberImageUrl;
    private String memberNickname;
    private int type;
    /**
     * No setter exists, so a message built here keeps 0; a value other than 0 comes only from a
     * message that was read in.
     */
    private int count;
    private BarrageNodeContentContent content;

    public void setName(String name) {
        this.name = name;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public BarrageNodeContentContent getContent() {
        return content;
    }

    public void setContent(BarrageNodeContentContent content) {
        this.content = content;
    }
}
