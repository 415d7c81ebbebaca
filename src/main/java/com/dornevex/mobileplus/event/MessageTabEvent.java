/*
 * Carries one boolean, show, set at construction but publicly writable.
 */
package com.dornevex.mobileplus.event;

public class MessageTabEvent {

    public boolean show;

    public MessageTabEvent(boolean show) {
        this.show = show;
    }
}
