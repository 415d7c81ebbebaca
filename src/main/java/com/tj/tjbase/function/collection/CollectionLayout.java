package com.tj.tjbase.function.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/** Container of a collect (收藏) button: its icon above its count, centred. */
public class CollectionLayout extends LinearLayout {

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
