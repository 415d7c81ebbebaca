// Stand-in for StarrySky (com.lzx.starrysky.common): a playback state change and the track it concerns.
package com.lzx.starrysky.common;

import com.lzx.starrysky.provider.SongInfo;

/**
 * An immutable pair of a stage string, one of the constants, and the track it refers to.
 */
public class PlaybackStage {
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String ERROR = "ERROR";

    private final String stage;
    private final SongInfo songInfo;

    public PlaybackStage(String stage, SongInfo songInfo) {
        this.stage = stage;
        this.songInfo = songInfo;
    }

    public String getStage() {
        return stage;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }
}
