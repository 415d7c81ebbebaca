// Stand-in for StarrySky (com.lzx.starrysky, Kotlin; Java callers go through StarrySky.Companion.with()):
// keeps the playlist, the current track and the play state and reports each change to the observers of
// playbackState(). No audio is decoded: a track plays until paused or stopped; an empty URL is an ERROR.
package com.lzx.starrysky;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class StarrySky {
    public static final Companion Companion = new Companion();

    private static final StarrySky INSTANCE = new StarrySky();
    private static final String IDLE = "IDLE";

    private final MutableLiveData<PlaybackStage> playbackState = new MutableLiveData<>();
    private final List<SongInfo> playList = new ArrayList<>();
    private int currentIndex = -1;
    private String state = IDLE;
    private int repeatMode;
    private boolean repeatList;

    public static final class Companion {
        private Companion() {
        }

        public StarrySky with() {
            return INSTANCE;
        }
    }

    public LiveData<PlaybackStage> playbackState() {
        return playbackState;
    }

    public synchronized void updatePlayList(List<SongInfo> songs) {
        playList.clear();
        if (songs != null) {
            playList.addAll(songs);
        }
        if (currentIndex >= playList.size()) {
            currentIndex = playList.isEmpty() ? -1 : 0;
        }
    }

    /** mode as the app passes it (e.g. 100); isLoop = start over after the last track. */
    public void setRepeatMode(int mode, boolean isLoop) {
        repeatMode = mode;
        repeatList = isLoop;
    }

    public synchronized void playMusicByIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        currentIndex = index;
        SongInfo song = playList.get(index);
        String url = song.getSongUrl();
        change(url == null || url.isEmpty() ? PlaybackStage.ERROR : PlaybackStage.START);
    }

    public synchronized void pauseMusic() {
        if (PlaybackStage.START.equals(state)) {
            change(PlaybackStage.PAUSE);
        }
    }

    public synchronized void restoreMusic() {
        if (PlaybackStage.PAUSE.equals(state)) {
            change(PlaybackStage.START);
        } else if (!PlaybackStage.START.equals(state) && currentIndex >= 0) {
            playMusicByIndex(currentIndex);
        }
    }

    public synchronized void stopMusic() {
        if (!IDLE.equals(state) && !PlaybackStage.STOP.equals(state)) {
            change(PlaybackStage.STOP);
        }
    }

    public synchronized SongInfo getNowPlayingSongInfo() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    /** Idle: nothing played yet, or stopped / finished. (name as callers spell it) */
    public synchronized boolean isIdea() {
        return IDLE.equals(state) || PlaybackStage.STOP.equals(state) || PlaybackStage.COMPLETION.equals(state)
                || PlaybackStage.ERROR.equals(state);
    }

    public synchronized boolean isPlaying() {
        return PlaybackStage.START.equals(state);
    }

    public synchronized boolean isPaused() {
        return PlaybackStage.PAUSE.equals(state);
    }

    private void change(String stage) {
        state = stage;
        PlaybackStage value = new PlaybackStage(stage, getNowPlayingSongInfo());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playbackState.setValue(value);
        } else {
            playbackState.postValue(value);
        }
    }
}
