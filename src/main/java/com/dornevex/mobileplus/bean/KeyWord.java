/*
 * Row type for the xUtils database table am_search, storing a word and a time value per row, with
 * getters and setters only.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "am_search")
public class KeyWord implements Serializable {
    /**
     * isId marks this as the table's primary key column; the Java field _id maps to the column
     * named id.
     */
    @Column(name = "id", isId = true)
    private int _id;

    @Column(name = "word")
    private String word;
    /**
     * time is a long whose unit is not fixed by this class.
     */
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
