// Stand-in for StarrySky (com.lzx.starrysky.provider): one track of the playlist.
package com.lzx.starrysky.provider;

/**
 * A mutable track record whose id, name and URL start as empty strings.
 */
public class SongInfo {
    private String songId = "";
    private String songName = "";
    private String songUrl = "";

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
