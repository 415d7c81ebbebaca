package com.dornevex.mobileplus.ui.liveroom.interfaces;

/**
 * Implemented by the live-room screens: a row of a live list asks its room to open the comment
 * composer for the item at the given position.
 */
public interface CommentListener {
    void commentListener(int position);
}
