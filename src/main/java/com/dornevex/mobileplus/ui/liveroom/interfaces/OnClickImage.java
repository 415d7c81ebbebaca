package com.dornevex.mobileplus.ui.liveroom.interfaces;

import android.view.View;

import java.util.ArrayList;

/**
 * Tap on a picture of a guest row; gets all pictures of the row and the index of the tapped one.
 */
public interface OnClickImage {
    void onClick(View view, ArrayList<String> imageUrls, int position);
}
