/*
 * Reservation maps one row of the am_reservation table for the xUtils database layer, with each
 * annotated field bound to the column named in its annotation. Apart from the usual accessors,
 * setReservation fills the program title, id and start time from a Program; the channel fields,
 * date, reservation time and id have to be set by separate calls.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 预约实体
 */
@Table(name = "am_reservation")
public class Reservation implements Serializable {

    /**
     * isId = true marks this as the row's identity column for xUtils, and the db layer uses it to
     * match the object to a stored row.
     */
    @Column(name = "id",isId = true)
    private int id;
    @Column(name = "program_id")
    private String program_id;
    /**
     * Column names are the literal strings given here, spelled as they are, so changing one points
     * the field at a different column and existing rows no longer map to it.
     */
    @Column(name = "channle_id")
    private int channle_id;
    @Column(name = "chanel_type")
    private int chanel_type;
    @Column(name = "chanel_img")
    private String chanel_img;
    @Column(name = "program_title")
    private String program_title;
    /**
     * Start time and date are kept as strings and never parsed here, so their format is whatever
     * the caller stores.
     */
    @Column(name = "program_startime")
    private String program_startime;
    @Column(name = "program_date")
    private String program_date;
    /**
     * A long with no unit fixed in this class; readers and writers must agree on one.
     */
    @Column(name = "reservationtime")
    private long reservationtime;
    @Column(name = "channel_title")
    private String channel_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProgram_title() {
        return program_title;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }

    public String getProgram_startime() {
        return program_startime;
    }

    public void setProgram_startime(String program_startime) {
        this.program_startime = program_startime;
    }

    public String getProgram_date() {
        return program_date;
    }

    public void setProgram_date(String program_date) {
        this.program_date = program_date;
    }

    public int getChannle_id() {
        return channle_id;
    }

    public void setChannle_id(int channle_id) {
        this.channle_id = channle_id;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public void setChannel_title(String channel_title) {
        this.channel_title = channel_title;
    }

    public String getChanel_img() {
        return chanel_img;
    }

    public void setChanel_img(String chanel_img) {
        this.chanel_img = chanel_img;
    }

    public long getReservationtime() {
        return reservationtime;
    }

    public void setReservationtime(long reservationtime) {
        this.reservationtime = reservationtime;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    /**
     * Copies only name, program id and start time; a null program throws NullPointerException
     * before anything is set.
     */
    public void setReservation(Program program) {
        this.setProgram_title(program.getName());
        this.setProgram_id(program.getProgramid());
        this.setProgram_startime(program.getStartTime());
    }

    public int getChanel_type() {
        return chanel_type;
    }

    public void setChanel_type(int chanel_type) {
        this.chanel_type = chanel_type;
    }
}
