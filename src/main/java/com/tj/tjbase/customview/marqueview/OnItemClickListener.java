/*
 * Callback for a tap on a marquee row, giving the tapped view and its index.
 */
package com.tj.tjbase.customview.marqueview;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view, int position);
}
