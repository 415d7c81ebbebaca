package com.tj.tjplayer.video.vod.noraml;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * An on-demand video: title, url, cover, whether to cache while playing, and the name of the chosen quality
 * (rate) that the player shows on its quality button.
 */
public class VodVideoModel extends BaseVideoModel {
    private final boolean cache;
    private String rateTitle;

    public VodVideoModel(String title, String path, String thumb, boolean cache) {
        super(title, path, thumb);
        this.cache = cache;
    }

    public boolean getCache() {
        return cache;
    }

    public String getRateTitle() {
        return rateTitle;
    }

    public void setRateTitle(String rateTitle) {
        this.rateTitle = rateTitle;
    }
}
