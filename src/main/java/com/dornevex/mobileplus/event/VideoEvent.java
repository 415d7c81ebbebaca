/*
 * Carries either an int id or a column string, depending on which constructor is used.
 */
package com.dornevex.mobileplus.event;

public class VideoEvent {

    public int id;
    public String column;

    public VideoEvent(int id) {
        this.id = id;
    }
    public VideoEvent(String column) {
        this.column = column;
    }

}
