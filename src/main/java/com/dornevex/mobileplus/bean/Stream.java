/*
 * Mutable description of one stream: bit-rate name, play address, cover address and a default
 * flag, all set and read freely. Nothing here keeps the flag unique among a segment's streams.
 * When several streams or none are marked, choosing one is left to the caller.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * One playable stream of a segment.
 */
public class Stream implements Serializable {
    private String bitStreamName;
    private String playUrl;
    private String coverUrl;
    private boolean isdefault;

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public boolean isIsdefault() {
        return isdefault;
    }
}
