package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.customview.CircleImageView;

/**
 * An ImageView drawn as a circle (avatars): the base module's CircleImageView under the app's name.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
