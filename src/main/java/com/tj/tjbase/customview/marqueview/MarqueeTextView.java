/*
 * A single-line TextView that scrolls its text as a marquee without end, even when the view has no
 * real focus.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One-line text that scrolls sideways endlessly, without needing focus. */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /**
     * Always reporting focus, together with setSelected above, lets the marquee keep running
     * without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
