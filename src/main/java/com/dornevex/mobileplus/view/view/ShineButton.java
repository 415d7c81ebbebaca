/*
 * Keeps its own checked flag and shows it in three ways: a colour filter on any image, the
 * state_checked drawable state, and, when there is no image, a heart path drawn in onDraw.
 * Switching on while attached starts a view property animation that scales the button up and back.
 * The animation's update listener writes its progress into a shared field, which onDraw uses to
 * draw fading rays.
 */
package com.dornevex.mobileplus.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A like/collect button: grey when off, red when on, with a short burst of rays and a bounce when
 * it is switched on. It does not toggle itself on click; the owner sets the state once the
 * server has answered. Without an image of its own it draws a heart.
 */
public class ShineButton extends AppCompatImageView implements Checkable {
    private static final int COLOR_ON = Color.parseColor("#D70C2A");
    private static final int COLOR_OFF = Color.parseColor("#999999");
    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    /**
     * Shared by the heart and the rays; onDraw sets style, width, colour and alpha before each
     * use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;
    /**
     * Progress of the ray burst from 0 to 1; rays are drawn only while it is below 1.
     */
    private float shine = 1f;

    public ShineButton(Context context) {
        super(context);
        setColorFilter(COLOR_OFF, PorterDuff.Mode.SRC_IN);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorFilter(COLOR_OFF, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early on an unchanged state keeps repeated calls from replaying the burst.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setColorFilter(checked ? COLOR_ON : COLOR_OFF, PorterDuff.Mode.SRC_IN);
        // Rebuilds the drawable state so selectors see state_checked through
        // onCreateDrawableState.
        refreshDrawableState();
        // When the view is detached, no burst starts and shine keeps its last value.
        if (checked && isAttachedToWindow()) {
            shine = 0f;
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // The update listener is cleared first so that scaling back down does not
                    // restart the ray progress.
                    animate().setUpdateListener(null).scaleX(1f).scaleY(1f).setDuration(150).start();
                }
            }).setUpdateListener(a -> {
                // This is the fraction of the first 150 ms scale-up, so the rays finish when the
                // bounce peaks.
                shine = a.getAnimatedFraction();
                invalidate();
            }).start();
        }
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the state_checked value merged below.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, STATE_CHECKED);
        }
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The drawn heart is 24dp unless the layout gives another size.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the default of 24dp plus padding only where the parent's spec allows
        // it: an exact size wins, and an at-most size caps it.
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = checked ? COLOR_ON : COLOR_OFF;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the smaller inner side, so the heart fits inside the padding: a 48x48 view with 8
        // px padding gives r = 16.
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (getDrawable() != null) {
            super.onDraw(canvas);
        } else if (r > 0) {
            // The heart path is rebuilt on each draw from the current size, and only when there is
            // no image and r is positive.
            heart.reset();
            heart.moveTo(cx, cy + r * 0.8f);
            // This curve draws the left half, from the bottom tip up to the top notch; the next
            // curve mirrors it back to the tip.
            heart.cubicTo(cx - r * 1.3f, cy - r * 0.1f, cx - r * 0.6f, cy - r * 1.1f, cx, cy - r * 0.4f);
            heart.cubicTo(cx + r * 0.6f, cy - r * 1.1f, cx + r * 1.3f, cy - r * 0.1f, cx, cy + r * 0.8f);
            // The heart is filled when on and outlined when off.
            paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(r / 8);
            paint.setColor(color);
            canvas.drawPath(heart, paint);
        }
        // Rays are drawn only while switched on and mid-burst, on top of either the image or the
        // drawn heart.
        if (checked && shine < 1f && r > 0) {
            // Eight rays moving out from the edge while the bounce runs.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1, r / 10));
            paint.setColor(COLOR_ON);
            // Rays fade as the burst runs: at shine 0.5, alpha is 127.
            paint.setAlpha((int) (255 * (1 - shine)));
            for (int i = 0; i < 8; i++) {
                double a = Math.PI / 4 * i;
                // Rays start just inside the radius, move outward by 0.3 r over the burst, and are
                // each a quarter of r long.
                float from = r * (0.9f + 0.3f * shine);
                float to = from + r * 0.25f;
                canvas.drawLine(cx + (float) Math.cos(a) * from, cy + (float) Math.sin(a) * from,
                        cx + (float) Math.cos(a) * to, cy + (float) Math.sin(a) * to, paint);
            }
            // Resets the shared paint's alpha after the rays.
            paint.setAlpha(255);
        }
    }
}
