package com.tj.tjanchorshow.push.bean;

/**
 * Settings of an anchor live.
 */
public class LiveConfig {
    // landscape stream, shown in its own ratio
    public static final int SCREEN_H = 1;
    // portrait stream, shown full screen
    public static final int SCREEN_V = 2;
}
