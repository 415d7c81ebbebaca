package com.dornevex.mobileplus.ui.liveroom.interfaces;

/**
 * Implemented by the live-room screens that host the room's dialogs and tab pages, which hand a
 * message back to their room through it.
 */
public interface DialogFragmentDataImp {
    void showMessage(String message);
}
