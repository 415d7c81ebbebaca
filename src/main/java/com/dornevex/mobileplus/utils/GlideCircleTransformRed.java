/*
 * Adds a red ring to Glide's circle crop. The parent crops the bitmap first, the result is made
 * mutable if needed, and then a stroke is drawn just inside the circle's edge.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A circle crop with a red ring around it.
 */
public class GlideCircleTransformRed extends GlideCircleTransform {
    private static final byte[] ID = "com.dornevex.mobileplus.utils.GlideCircleTransformRed".getBytes(Charset.forName("UTF-8"));
    private final float ringWidth;

    public GlideCircleTransformRed(Context context) {
        super(context);
        // 2 dp in pixels; for example, a density of 3 gives a 6 px ring.
        ringWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = super.transform(pool, toTransform, outWidth, outHeight);
        // A Canvas needs a mutable bitmap, so an immutable crop is copied first.
        if (!circle.isMutable()) {
            circle = circle.copy(Bitmap.Config.ARGB_8888, true);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#D70C2A"));
        float r = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // The radius is pulled in by half the stroke so the whole ring stays inside the bitmap.
        // For example, a 120 px crop with a 6 px ring draws at radius 57, so the ring covers 54 to
        // 60.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, r - ringWidth / 2, paint);
        return circle;
    }

    /**
     * Its own key, so a ringed result is not served from the disk cache for a plain circle crop.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
