package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * Kind of the subscription horn column; the ordinal is sent as its type, so keep the order.
 */
public enum MediaType {
    // city-level medias (column 1706)
    MediaSZ,
    // county-level medias (column 1825)
    MediaXZ
}
