package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * A sponsor of an activity and its link.
 */
public class SponsorUrlListItem implements Serializable {
    private String sponsor;
    private String linkAddress;

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
