/*
 * Crops a bitmap to a circle at the requested size with Glide's TransformationUtils, and gives
 * this transform one identity for Glide's caches.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops a picture to a circle (avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * The class name as bytes feeds the disk cache key, so this transform's cached results are
     * kept apart from other transforms'.
     */
    private static final byte[] ID = "com.dornevex.mobileplus.utils.GlideCircleTransform".getBytes(Charset.forName("UTF-8"));

    /**
     * The context is not used here; the subclass reads the screen density from it.
     */
    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    /**
     * Instances have no settings, so all instances of one class are equal and hash alike, which
     * lets Glide reuse cached results between them.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
