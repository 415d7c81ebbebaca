/*
 * Maps one service search history entry to a row of the xUtils table am_service_search, with word
 * and time stored in columns of the same names.
 */
package com.dornevex.mobileplus.ui.servicehall.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A service search history entry, row of the xUtils table "am_service_search".
 */
@Table(name = "am_service_search")
public class ServiceKeyWord {
    /**
     * _id is stored in column "id" and marked as the table's key.
     */
    @Column(name = "id", isId = true)
    private int _id;
    @Column(name = "word")
    private String word;
    @Column(name = "time")
    private long time;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
