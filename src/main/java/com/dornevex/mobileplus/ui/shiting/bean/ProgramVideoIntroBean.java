package com.dornevex.mobileplus.ui.shiting.bean;

/**
 * Title row of a programme video: title, time text and source.
 */
public class ProgramVideoIntroBean {
    private String title;
    private String timeStr;
    private String source;

    public String getTitle() {
        return title;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getSource() {
        return source;
    }
}
