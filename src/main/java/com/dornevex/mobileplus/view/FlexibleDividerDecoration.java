package com.dornevex.mobileplus.view;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the divider decorations whose paint and visibility are decided per position by
 * providers (the list adapters implement them).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        /** The paint of the divider under the position, or null for the default line. */
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }
}
