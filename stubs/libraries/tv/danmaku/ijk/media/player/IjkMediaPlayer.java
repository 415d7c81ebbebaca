// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served; no native decoder here).
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private String mDataSource;
    private final Map<String, String> mHeaders = new HashMap<>();

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // Only stores them; ijkplayer also passes the path and headers to its native player.
        mDataSource = path;
        mHeaders.clear();
        if (headers != null) {
            mHeaders.putAll(headers);
        }
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }
}
