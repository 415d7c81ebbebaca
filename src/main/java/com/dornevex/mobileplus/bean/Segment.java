package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One part of a video (or audio) with its streams in several bit rates.
 */
public class Segment implements Serializable {
    private String title;
    private List<Stream> streamList;

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
