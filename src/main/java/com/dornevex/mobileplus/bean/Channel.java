/*
 * Carries one channel's identity, image, share text, play URL, current and next programs, streams
 * and comment count. It answers whether the channel is video or audio from the avType text alone.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {
    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_AUDIO = "audio";

    /**
     * equals is called on the constant, so a null avType returns false rather than throwing; the
     * match is case-sensitive, so "Video" counts as neither video nor audio.
     */
    public boolean isVideo() {
        if (TYPE_VIDEO.equals(avType)) {
            return true;
        }
        return false;
    }

    /**
     * An avType other than the two constants makes both isVideo and isAudio false, and no value
     * makes both true.
     */
    public boolean isAudio() {
        if (TYPE_AUDIO.equals(avType)) {
            return true;
        }
        return false;
    }

    /**
     * channeType is a separate int that isVideo and isAudio never read, so it can disagree with
     * avType, for example channeType TV_AUDIO_LIVE alongside avType "video".
     */
    private int channeType;

    public static final int TV_VIDEO_LIVE = 1;
    public static final int TV_AUDIO_LIVE = 2;

    private int channel_id;
    private String channe_img;
    private String channel_share;
    private Program current_program;
    private Program next_program;
    private String channel_name;
    private String channel_playUrl;

    private String avType; // video 视频 audio 音频
    /**
     * bitStreams is kept by reference: the getter returns the same list the setter received, which
     * may be null.
     */
    private List<Stream> bitStreams;// 码流
    private String play_name;

    /**
     * commentCount reads 0 until set and has no lower bound, so a negative value can be stored.
     */
    private int commentCount;// 评论数

    public int getChanneType() {
        return channeType;
    }

    public void setChanneType(int channeType) {
        this.channeType = channeType;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getChanne_img() {
        return channe_img;
    }

    public void setChanne_img(String channe_img) {
        this.channe_img = channe_img;
    }

    public String getChannel_share() {
        return channel_share;
    }

    public void setChannel_share(String channel_share) {
        this.channel_share = channel_share;
    }

    public Program getCurrent_program() {
        return current_program;
    }

    public void setCurrent_program(Program current_program) {
        this.current_program = current_program;
    }

    public Program getNext_program() {
        return next_program;
    }

    public void setNext_program(Program next_program) {
        this.next_program = next_program;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_playUrl() {
        return channel_playUrl;
    }

    public void setChannel_playUrl(String channel_playUrl) {
        this.channel_playUrl = channel_playUrl;
    }

    public String getAvType() {
        return avType;
    }

    public void setAvType(String avType) {
        this.avType = avType;
    }

    public List<Stream> getBitStreams() {
        return bitStreams;
    }

    public void setBitStreams(List<Stream> bitStreams) {
        this.bitStreams = bitStreams;
    }

    public String getPlay_name() {
        return play_name;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
