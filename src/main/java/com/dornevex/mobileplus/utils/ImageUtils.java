package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Sizing of image views by the picture's aspect ratio.
 */
public class ImageUtils {

    /**
     * Writes the pixel width and height of a drawable resource into wh[0] and wh[1] (16 by 9 when
     * the resource has no size of its own).
     */
    public static void getImageWidthHeightFromRes(Context context, int resId, int[] wh) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w <= 0 || h <= 0) {
            Drawable d = ContextCompat.getDrawable(context, resId);
            w = d == null ? -1 : d.getIntrinsicWidth();
            h = d == null ? -1 : d.getIntrinsicHeight();
        }
        if (w <= 0 || h <= 0) {
            w = 16;
            h = 9;
        }
        wh[0] = w;
        wh[1] = h;
    }

    public static void setImageViewRatio(Context context, ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            setImageViewRatio(context, imageView, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /**
     * Keeps the view's width (the screen width until it is laid out) and sets its height so the
     * view has the ratio width:height.
     */
    public static void setImageViewRatio(Context context, ImageView imageView, int width, int height) {
        if (imageView == null || width <= 0 || height <= 0) {
            return;
        }
        int viewWidth = imageView.getWidth();
        if (viewWidth <= 0) {
            viewWidth = ScreenUtils.getScreenWidth(context) - imageView.getPaddingLeft() - imageView.getPaddingRight();
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = (int) ((long) viewWidth * height / width);
        imageView.setLayoutParams(lp);
    }
}
