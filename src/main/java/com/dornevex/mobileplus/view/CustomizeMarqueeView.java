/*
 * Fills a ViewFlipper from a MarquessViewAdapter: onChanged builds one vertical group per
 * itemCount rows, creating and binding each row through the adapter, and the flipper cycles those
 * groups with the animations chosen in setScrollType. The view registers itself as the adapter's
 * data listener, so each data change rebuilds every group. setItemCount takes effect only at the
 * next rebuild, so calling it before setAdapter shapes the first groups.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.dornevex.mobileplus.ui.news.adapter.MarquessViewAdapter;

/**
 * The scrolling headline strip: shows itemCount rows of the adapter at a time and moves on to the
 * next rows every interval milliseconds. Scroll type 2 slides in from the right, 3 fades, any
 * other type slides up. Tapping a row hands it to the adapter's onItemClick.
 */
public class CustomizeMarqueeView extends ViewFlipper implements MarquessViewAdapter.OnDataChangedListener {
    private static final int DURATION = 500;
    private MarquessViewAdapter adapter;
    private int itemCount = 1;

    public CustomizeMarqueeView(Context context) {
        this(context, null);
    }

    public CustomizeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults: three seconds per group and the slide-up animation.
        setFlipInterval(3000);
        setScrollType(context, 0);
    }

    public void setAdapter(MarquessViewAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    /** Rows shown at once. */
    public void setItemCount(int itemCount) {
        // Values below one become one, which keeps the grouping loop's step positive.
        this.itemCount = Math.max(1, itemCount);
    }

    /** Time each group of rows stays, in milliseconds. */
    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    public void setScrollType(Context context, int type) {
        Animation in;
        Animation out;
        // Offsets are fractions of this view's own size, where 1 is one full width or height.
        if (type == 2) {
            in = slide(1, 0, 0, 0);
            out = slide(0, -1, 0, 0);
        } else if (type == 3) {
            in = new AlphaAnimation(0, 1);
            out = new AlphaAnimation(1, 0);
        } else {
            in = slide(0, 0, 1, 0);
            out = slide(0, 0, 0, -1);
        }
        in.setDuration(DURATION);
        out.setDuration(DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    private static Animation slide(float fromX, float toX, float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    /**
     * Rebuilds the groups of rows from the adapter.
     */
    @Override
    public void onChanged() {
        // Flipping stops and the old groups are dropped before rebuilding, so no stale rows remain
        // among the new ones.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // E.g. 5 items with itemCount 2 make groups 0-1, 2-3 and 4 alone.
        for (int start = 0; start < count; start += itemCount) {
            LinearLayout group = new LinearLayout(getContext());
            group.setOrientation(LinearLayout.VERTICAL);
            for (int position = start; position < Math.min(count, start + itemCount); position++) {
                View row = adapter.onCreateView(this);
                adapter.onBindView(row, position);
                // A final copy of the position for the click listener, since the loop variable
                // keeps changing.
                final int clicked = position;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onItemClick(getContext(), clicked);
                    }
                });
                group.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            addView(group);
        }
        // Only more than one group flips; with one group or none the view stays still.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
