/*
 * Contract for shareable content: a content type, ids, and the title, subtitle, URL and image used
 * when sharing.
 */
package com.dornevex.mobileplus.bean;

public interface Shareable {

    int getContentType();

    int getId();

    int getYiwenId();

    String getShareTitle();

    String getShareUrl();

    String getShareImg();

    String getSortName();

    String getShareSubTitle();
}
