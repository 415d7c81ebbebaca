// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (not served): only the data source is kept,
// nothing is decoded.
package tv.danmaku.ijk.media.player;

import java.util.Map;

public interface IMediaPlayer {
    void setDataSource(String path, Map<String, String> headers);

    String getDataSource();
}
