/*
 * Looks up the marquee view by id in the constructor and stores it in the holder's field; Utils
 * fails if the view is missing or of another type. unbind clears that field again.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.customview.marqueview.MarqueeLayout2;

public class TopScrollNewsViewHolder_ViewBinding implements Unbinder {
    private TopScrollNewsViewHolder target;

    public TopScrollNewsViewHolder_ViewBinding(TopScrollNewsViewHolder target, View source) {
        this.target = target;

        target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marquee_layout, "field 'mMarqueeLayout'", MarqueeLayout2.class);
    }

    @Override
    public void unbind() {
        TopScrollNewsViewHolder target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMarqueeLayout = null;
    }
}
