/*
 * Keeps a rounded-rectangle clip path that is rebuilt whenever the size or the radius changes, and
 * draws the image inside it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView with rounded corners (6dp unless setRadius is called). */
public class RoundImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default radius of 6dp in pixels: at density 3.0 this gives 18px.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    /**
     * The radius is in pixels, not dp. Called before layout, it builds a 0×0 clip, which
     * onSizeChanged later replaces with the real size.
     */
    public void setRadius(float radiusPx) {
        this.radius = radiusPx;
        updateClip(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClip(w, h);
    }

    private void updateClip(int w, int h) {
        clip.reset();
        // The same radius is used for x and y on all four corners.
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
