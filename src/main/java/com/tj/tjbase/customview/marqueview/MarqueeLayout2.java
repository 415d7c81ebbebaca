/*
 * Shows a list of strings as single-line TextViews in a ViewFlipper, one child per string. setData
 * rebuilds the children and leaves flipping stopped, so start() must be called after it, and
 * start() flips only when there are at least two lines.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

import java.util.List;

/** Vertical ticker of plain text lines (one line at a time, cycling once started). */
public class MarqueeLayout2 extends ViewFlipper {

    private OnItemClickListener itemClickListener;

    public MarqueeLayout2(Context context) {
        this(context, null);
    }

    public MarqueeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Interval and both animations come from MarqueeLayout, so this ticker keeps the same
        // timing and motion as that one.
        setFlipInterval(MarqueeLayout.INTERVAL_MS);
        setInAnimation(MarqueeLayout.slide(1f, 0f));
        setOutAnimation(MarqueeLayout.slide(0f, -1f));
    }

    public void setData(List<String> lines) {
        stopFlipping();
        removeAllViews();
        // A null list leaves the flipper empty and stopped, and an empty list ends up the same way
        // because the loop adds nothing.
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            TextView line = new TextView(getContext());
            line.setText(lines.get(i));
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextSize(14);
            line.setTextColor(ContextCompat.getColor(getContext(), R.color.tjbase_text_main));
            // The click lambda captures this copy of i, so each row reports its index in the list
            // passed to setData; for example, the third string reports 2.
            final int position = i;
            line.setOnClickListener(v -> {
                // The listener is read at click time, so setItemClickListener works whether it is
                // called before or after setData.
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, position);
                }
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void start() {
        // With zero or one child there is nothing to cycle to, so a single line stays put.
        if (getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }
}
