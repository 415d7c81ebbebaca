package com.dornevex.mobileplus.ui.news;

/**
 * EventBus message from the share dialog to the open news detail: type 1 asks for the font size
 * dialog, type 2 to copy the link (the text only names the action).
 */
public class NewsDetialEvent {

    private final int type;

    public NewsDetialEvent(int type, String text) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
