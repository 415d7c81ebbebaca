package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * The "more" tile at the end of the home self-media grid.
 */
public class HomeMultipleSelfMediaMoreBean {
}
