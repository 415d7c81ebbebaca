package com.dornevex.mobileplus.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A line under each row of a vertical list, drawn with the given drawable.
 */
public class ItemDivider extends DividerItemDecoration {

    public ItemDivider(Context context, int drawableRes) {
        super(context, VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, drawableRes);
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
