/*
 * Describes one live or on-demand program, holding its ids, name, start time, duration, play URL,
 * channel and stream list. Three methods turn the text times into decisions. isUnplayProgram and
 * isPlaying compare the start time with the current time, and isPlaying uses the duration as well;
 * both convert these values to seconds through Utils. getStartTimeFormatMS turns the start time
 * into today's epoch milliseconds. The start time is kept as a time-of-day string, so each of
 * these calls re-reads it and no result is cached.
 */
package com.dornevex.mobileplus.bean;

import com.dornevex.mobileplus.utils.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Program implements Serializable {

    private String localProgramID;//本地节目载入ID
    private String programid;
    private String name;
    private String startTime;
    private String playUrl;
    /**
     * Serializing a Program also serializes its Channel and every Stream in streamList, which must
     * then be serializable.
     */
    private Channel channel;
    private int index;
    private String mobileParams;
    private String duration;
    private String videoId;
    private String terminalType;
    private String countParams;//计数用参数

    /**
     * videType is a plain String, kept separate from terminalType; this class reads neither.
     */
    private String videType;
    /**
     * streamList stays null until set; the getter returns the same list, not a copy.
     */
    private List<Stream> streamList;

    private String params;

    public String getLocalProgramID() {
        return localProgramID;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }


    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * 直播的节目是否未播状态
     *
     * @return true is unplay ,false is playing or played
     */
    public boolean isUnplayProgram() {
        // True only when the current seconds are strictly less than the start; at the exact start
        // second it already returns false.
        int startSeconds = Utils.timeToSeconds(getStartTime());
        int currentSeconds = Utils.getCurrentSeconds();
        if (currentSeconds < startSeconds) {
            return true;
        }
        return false;
    }

    /**
     * 节目是否正在播放
     */
    public boolean isPlaying() {
        int startSeconds = Utils.timeToSeconds(getStartTime());
        int currentSeconds = Utils.getCurrentSeconds();
        // The end is the start plus the duration, both run through Utils.timeToSeconds, so the
        // duration string must be in a form that converter accepts, just as the start time is.
        int endSeconds = startSeconds + Utils.timeToSeconds(getDuration());
        // The window is half-open: with start 100 and duration 30 the end is 130, so current 100
        // and 129 give true and 130 gives false.
        if (currentSeconds >= startSeconds && currentSeconds < endSeconds) {
            return true;
        }
        return false;
    }

    /**
     * 节目开始时间的毫秒
     */
    public long getStartTimeFormatMS() {
        // The pattern ends in a space so that appending the start time yields text of the form
        // yyyy-MM-dd HH:mm:ss for the parser below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        String timeString = format.format(new Date());
        String dateString = timeString + getStartTime();
        // The parse uses the device's default time zone, while Locale.CHINA only sets the locale;
        // a start time of 20:30:00 gives today at 20:30 local time in epoch milliseconds.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(dateString).getTime();
        } catch (ParseException e) {
            // Parsing fails for a start time lacking seconds, such as 20:30, and for a null start
            // time, which is appended as the text null; in either case the trace is printed and 0
            // is returned.
            e.printStackTrace();
        }
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;

    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getMobileParams() {
        return mobileParams;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public String getVideType() {
        return videType;
    }

    public void setVideType(String videType) {
        this.videType = videType;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
