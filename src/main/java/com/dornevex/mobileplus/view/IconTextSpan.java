package com.dornevex.mobileplus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Replaces the spanned characters with a small label (e.g. "专题", "置顶"): the text in its
 * own size and colour, centred on a rounded rectangle of the background colour.
 */
public class IconTextSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final String text;
    private final float bgHeight;
    private final float textSize;
    private final float rightMargin;
    private final float radius;
    private final float padding;

    /**
     * @param bgColorRes   colour resource of the label background
     * @param textColorRes colour resource of the label text
     * @param bgHeightDp   label height in dp
     * @param textSizeSp   label text size in sp
     * @param rightMarginDp space after the label in dp
     * @param radiusDp     corner radius in dp
     */
    public IconTextSpan(Context context, int bgColorRes, int textColorRes, String text, int bgHeightDp,
                        int textSizeSp, int rightMarginDp, int radiusDp) {
        this.bgColor = ContextCompat.getColor(context, bgColorRes);
        this.textColor = ContextCompat.getColor(context, textColorRes);
        this.text = text;
        this.bgHeight = dp(context, bgHeightDp);
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics());
        this.rightMargin = dp(context, rightMarginDp);
        this.radius = dp(context, radiusDp);
        this.padding = dp(context, 3);
    }

    private static float dp(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private float labelWidth() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(textSize);
        return p.measureText(text) + 2 * padding;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(labelWidth() + rightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        // Centred on the middle of the surrounding text line.
        Paint.FontMetrics lineFm = paint.getFontMetrics();
        float centerY = y + (lineFm.ascent + lineFm.descent) / 2;
        float height = Math.max(bgHeight, textSize);
        RectF rect = new RectF(x, centerY - height / 2, x + labelWidth(), centerY + height / 2);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, bg);
        Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(textColor);
        tp.setTextSize(textSize);
        tp.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = tp.getFontMetrics();
        canvas.drawText(text, rect.centerX(), centerY - (fm.ascent + fm.descent) / 2, tp);
    }
}
