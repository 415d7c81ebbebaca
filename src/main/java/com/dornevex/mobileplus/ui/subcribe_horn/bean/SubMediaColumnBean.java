package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A self-media category (getSelfMediaCategory). No screen reads its members yet.
 */
public class SubMediaColumnBean {
}
