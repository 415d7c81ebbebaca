/*
 * Glide bitmap transformation that redraws the picture through a rounded-rectangle path, rounding
 * all corners, the top two or the left two. The radius is given in dp and converted to pixels
 * once. equals, hashCode and the disk cache key all combine radius and mode, so Glide caches each
 * radius and mode separately.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the picture (radius in dp). The optional mode
 * picks the corners: {@link #CORNERS_ALL} (default), {@link #CORNERS_TOP} (top left and top right)
 * or {@link #CORNERS_LEFT} (top left and bottom left).
 */
public class GlideRoundTransform extends BitmapTransformation {

    public static final int CORNERS_ALL = 0;
    public static final int CORNERS_TOP = 3;
    /**
     * Any mode other than CORNERS_TOP and CORNERS_LEFT rounds all four corners.
     */
    public static final int CORNERS_LEFT = 5;

    private final float radius;
    private final int mode;

    public GlideRoundTransform(Context context, int radiusDp) {
        this(context, radiusDp, CORNERS_ALL);
    }

    public GlideRoundTransform(Context context, int radiusDp, int mode) {
        // E.g. 8dp at density 3 gives a radius of 24px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
        this.mode = mode;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The output matches the input size and ignores outWidth/outHeight, so sizing comes from
        // transformations run before this one, such as CenterCrop.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader paints the source pixels inside the path; everything outside the
        // rounded shape stays transparent.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        float[] radii;
        if (mode == CORNERS_TOP) {
            // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so this
            // rounds only the two top corners.
            radii = new float[]{r, r, r, r, 0, 0, 0, 0};
        } else if (mode == CORNERS_LEFT) {
            // Rounds top-left and bottom-left only.
            radii = new float[]{r, r, 0, 0, 0, 0, r, r};
        } else {
            radii = new float[]{r, r, r, r, r, r, r, r};
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).mode == mode;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + radius + "_" + mode).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same radius-and-mode text as hashCode, so cached results are reused only for
        // the same settings.
        messageDigest.update((getClass().getName() + radius + "_" + mode).getBytes(StandardCharsets.UTF_8));
    }
}
