package com.tj.baoliao.bean;

/**
 * The self-media channel that replied to a tip.
 */
public class MediaReplayBean {
    // replied by a self-media channel
    private boolean isSelfMediaFre;
    private String logoUrl;
    private String selfMediaFreChannelName;

    public boolean isIsSelfMediaFre() {
        return isSelfMediaFre;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSelfMediaFreChannelName() {
        return selfMediaFreChannelName;
    }
}
