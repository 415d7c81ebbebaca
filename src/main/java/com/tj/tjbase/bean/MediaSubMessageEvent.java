package com.tj.tjbase.bean;

/**
 * LiveEventBus message sent under {@link #REFRESH_MEDIA_SUB_STATE} when a self-media subscription
 * changes. A message without a subject id (0) only asks lists to refresh.
 */
public class MediaSubMessageEvent {
    public static final String REFRESH_MEDIA_SUB_STATE = "refresh_media_sub_state";

    private int subId;
    private int subState;

    public MediaSubMessageEvent(int subState) {
        this.subState = subState;
    }

    public MediaSubMessageEvent(int subId, int subState) {
        this.subId = subId;
        this.subState = subState;
    }

    public int getSubId() {
        return subId;
    }

    public int getSubState() {
        return subState;
    }
}
