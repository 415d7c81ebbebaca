/*
 * Carries a single int type value set at construction.
 */
package com.dornevex.mobileplus.event;

public class MediaSubEvent {

    public int type;

    public MediaSubEvent(int type) {
        this.type = type;
    }
}
