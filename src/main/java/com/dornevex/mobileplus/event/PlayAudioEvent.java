/*
 * Carries a columnId that has no setter and is fixed after construction, plus a static PlayEvent
 * string.
 */
package com.dornevex.mobileplus.event;

public class PlayAudioEvent {

    public static String PlayEvent = "PlayAudioEvent";
    private int columnId;

    public int getColumnId() {
        return columnId;
    }

    public PlayAudioEvent(int columnId) {
        this.columnId = columnId;
    }
}
