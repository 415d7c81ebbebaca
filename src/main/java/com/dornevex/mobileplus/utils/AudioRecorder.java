/*
 * Plays an audio file through one static MediaPlayer and writes the current position into this
 * instance's TextView every half second on the main thread. play first calls stopPlay, then
 * prepares the file synchronously, starts it and posts the ticker. stopPlay undoes each of those
 * steps and also runs when a track finishes. The static player, path, icon and ticker are shared
 * by all instances, so the most recent successful play call owns them.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays recorded audio attachments and shows the elapsed time in a TextView. There is one player
 * for the whole app, so stopPlay on any instance stops what is playing.
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static MediaPlayer player;
    private static String playingPath;
    private static ImageView playingIcon;
    private static Runnable ticker;

    private final TextView timeView;

    public AudioRecorder(Context context, TextView timeView) {
        this.timeView = timeView;
    }

    /**
     * Starts playing the file; tapping the same file while it plays stops it. The icon is
     * selected while playing.
     */
    public void play(Context context, String path, ImageView icon) {
        // Checked before stopPlay clears playingPath, so tapping the file that is already playing
        // ends as a stop.
        boolean same = path != null && path.equals(playingPath) && player != null && player.isPlaying();
        stopPlay();
        if (same || path == null) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            // prepare() blocks until the file is ready; a bad path or format releases the new
            // player and leaves nothing playing.
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + path, e);
            mp.release();
            return;
        }
        // The static state is set only after prepare succeeds, so a failed call leaves no player
        // behind to stop.
        player = mp;
        playingPath = path;
        playingIcon = icon;
        if (icon != null) {
            icon.setSelected(true);
        }
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                stopPlay();
            }
        });
        mp.start();
        // The ticker reposts itself every 500 ms while a player exists and stops on its own once
        // stopPlay clears it.
        ticker = new Runnable() {
            @Override
            public void run() {
                if (player != null && timeView != null) {
                    timeView.setText(Utils.formatTime(player.getCurrentPosition()));
                    MAIN.postDelayed(this, 500);
                }
            }
        };
        MAIN.post(ticker);
    }

    public void stopPlay() {
        if (ticker != null) {
            // Removed before the player is released, so no later tick reads a released player.
            MAIN.removeCallbacks(ticker);
            ticker = null;
        }
        if (player != null) {
            try {
                // stop() can throw IllegalStateException in some player states; release still
                // follows.
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            player.release();
            player = null;
        }
        if (playingIcon != null) {
            playingIcon.setSelected(false);
            playingIcon = null;
        }
        playingPath = null;
    }
}
