/*
 * Measures and places the channel labels in wrapping rows. onMeasure and onLayout walk the
 * children with the same wrap rule, so the measured height matches where the children end up. Gone
 * children take no space. The children come from FlowAdapter through setAdapter.
 */
package com.tj.baoliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tj.baoliao.adapter.FlowAdapter;

/**
 * Lays its children out left to right, wrapping to a new row when one does not fit; the children
 * come from a FlowAdapter (one view per tip channel).
 */
public class FlowLayout extends ViewGroup {

    private final int gap;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp gap goes between labels, both along a row and between rows.
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces all children by the adapter's views.
     */
    public void setAdapter(FlowAdapter adapter) {
        // The old labels are dropped before the adapter's labels are added, so a second setAdapter
        // call does not duplicate channels.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int avail = width - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // measureChild takes the padding out of the parent spec, so each label is measured
            // against the inner width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A row wraps only when it already holds a child, so a label wider than the inner
            // width gets a row of its own and overflows; no row is left empty. Example with avail
            // 300 and gap 16: labels 100 and 120 wide sit at x 0 and 116, and x becomes 252. A
            // 90-wide label would end at 342, past 300, so it starts the next row.
            if (x > 0 && x + w > avail) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int avail = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // This must match the test in onMeasure; if the two differ, children are placed
            // outside the measured height.
            if (x > 0 && x + w > avail) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
