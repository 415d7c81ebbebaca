/*
 * Replaces a run of text with a rounded tag drawn on the canvas: getSize reserves the text width
 * plus half the text size, and draw reuses that width for the box and insets the text inside it.
 */
package com.dornevex.mobileplus.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws the spanned text as a small tag: the text in textColor on a rounded rectangle of
 * backgroundColor, with a thin border in textColor so a tag on a white background still shows.
 */
public class RectBackgroundColorSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;

    public RectBackgroundColorSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Adds half a text size of room, a quarter on each side; at 40 px text measuring 100 px
        // this reserves 120.
        return Math.round(paint.measureText(text, start, end) + paint.getTextSize() * 0.5f);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        float width = getSize(paint, text, start, end, null);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float pad = paint.getTextSize() * 0.1f;
        // The box spans ascent to descent, grown by a tenth of the text size above and below, and
        // sits one pixel inside the reserved width at each end.
        RectF rect = new RectF(x + 1, y + fm.ascent - pad, x + width - 1, y + fm.descent + pad);
        float radius = paint.getTextSize() * 0.15f;
        // The paint is shared with the rest of the line, so its color and style are saved here and
        // restored at the end.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(textColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, start, end, x + paint.getTextSize() * 0.25f, y, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
