package com.dornevex.mobileplus.ui.liveroom.interfaces;

import android.view.View;

/**
 * Tap on the avatar of a guest row; gets the guest's member id.
 */
public interface OnClickAvataListener {
    void onClick(View view, int memberId);
}
