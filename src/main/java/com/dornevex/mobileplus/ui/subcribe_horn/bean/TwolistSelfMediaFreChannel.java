package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A second-level self-media channel. No screen reads its members yet.
 */
public class TwolistSelfMediaFreChannel {
}
