/*
 * Gives each RecyclerView item an equal inset on all four sides, so neighbouring items end up two
 * spaces apart.
 */
package com.dornevex.mobileplus.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given number of pixels around every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every position gets the same offsets, so edge items also keep a full space against the
        // parent.
        outRect.set(space, space, space, space);
    }
}
