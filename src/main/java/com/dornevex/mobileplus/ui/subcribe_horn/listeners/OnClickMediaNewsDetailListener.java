package com.dornevex.mobileplus.ui.subcribe_horn.listeners;

/**
 * Marker type of the content binders' (never assigned) news-detail click field; the binders open
 * the content through OpenHandler themselves.
 */
public interface OnClickMediaNewsDetailListener {
}
