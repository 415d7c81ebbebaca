package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.view.View;

/** Builds and fills the page views of a Banner. */
public interface ImageLoaderInterface {
    View createImageView(Context context);

    void displayImage(Context context, Object item, View view);
}
