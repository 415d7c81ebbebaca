/*
 * Loads pictures into ImageViews with Glide, one RequestOptions set per picture style, all through
 * a shared load method. That method skips views whose Activity is finishing or destroyed, turns
 * off the fade animation, and then greys the view in the grey theme. Most styles show the same
 * drawable as placeholder and as error, so a failed or empty URL still leaves a picture. Rounded
 * styles crop first and then apply GlideRoundTransform.
 */
package com.tj.tjbase.utils.gilde;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.R;
import com.tj.tjbase.config.apptheme.AppThemeManager;

/**
 * Glide loading of the module pictures: plain, fit, circle (avatars), rounded corners. Each shows
 * a placeholder while loading and for empty URLs, and draws without colour in the grey theme.
 */
public class GlideUtils {

    public static void loadImage(ImageView imageView, String url) {
        load(imageView, url, new RequestOptions().centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg).error(R.mipmap.tjbase_default_bg));
    }

    /** optionName "optionsPhoto" loads an avatar (circle), anything else ("options") a picture. */
    public static void loadImage(ImageView imageView, String url, String optionName) {
        // Any optionName other than "optionsPhoto", null included, takes the plain centre-crop
        // path.
        if ("optionsPhoto".equals(optionName)) {
            loadUserPhotoCircleImage(imageView, url);
        } else {
            loadImage(imageView, url);
        }
    }

    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        load(imageView, url, new RequestOptions().centerCrop().placeholder(placeholderRes).error(placeholderRes));
    }

    /** Fills the view, cropping what does not fit. */
    public static void loadImageFX(ImageView imageView, String url) {
        load(imageView, url, new RequestOptions().centerCrop()
                .placeholder(R.mipmap.tjbase_default_round_bg).error(R.mipmap.tjbase_default_round_bg));
    }

    /** Shows the whole picture stretched to the view. */
    public static void loadFitXY(String url, ImageView imageView) {
        if (imageView != null) {
            // The scale type is set before loading because dontTransform leaves the bitmap
            // uncropped and lets the view stretch it.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        load(imageView, url, new RequestOptions().dontTransform()
                .placeholder(R.mipmap.tjbase_default_bg).error(R.mipmap.tjbase_default_bg));
    }

    public static void loadCircleImage(ImageView imageView, String url) {
        load(imageView, url, new RequestOptions().circleCrop()
                .placeholder(R.mipmap.tjbase_default_round_bg).error(R.mipmap.tjbase_default_round_bg));
    }

    public static void loadUserPhotoCircleImage(ImageView imageView, String url) {
        load(imageView, url, new RequestOptions().circleCrop()
                .placeholder(R.mipmap.defaultavatar).error(R.mipmap.defaultavatar));
    }

    /** Background of the home header; keeps the view's old picture until the new one arrives. */
    public static void loadHomeTopBg(Context context, ImageView imageView, String url) {
        // Checks the context passed in rather than the view's context, then loads without
        // placeholder or error drawable, so the current picture stays shown until the new one
        // replaces it.
        if (imageView == null || isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().dontAnimate()).into(imageView);
        applyGray(imageView);
    }

    public static void loaderHanldeRoundImage(String url, ImageView imageView) {
        loaderRoundImage(url, imageView, 4);
    }

    /** Rounded corners of radiusDp. */
    public static void loaderRoundImage(String url, ImageView imageView, int radiusDp) {
        if (imageView == null) {
            return;
        }
        // CenterCrop runs first so the rounded corners land on the edges of the cropped picture
        // that fills the view.
        load(imageView, url, new RequestOptions()
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radiusDp))
                .placeholder(R.mipmap.tjbase_default_round_bg).error(R.mipmap.tjbase_default_round_bg));
    }

    /** Only the two top corners rounded. */
    public static void loaderRoundImageLeftRightT(String url, ImageView imageView, int radiusDp) {
        if (imageView == null) {
            return;
        }
        load(imageView, url, new RequestOptions()
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radiusDp,
                        GlideRoundTransform.CORNERS_TOP))
                .placeholder(R.mipmap.tjbase_default_round_bg).error(R.mipmap.tjbase_default_round_bg));
    }

    private static void load(ImageView imageView, String url, RequestOptions options) {
        // Glide refuses to start a load for a destroyed Activity, so such views are skipped.
        if (imageView == null || isDestroyed(imageView.getContext())) {
            return;
        }
        // dontAnimate drops Glide's cross-fade and shows the placeholder and the loaded picture at
        // once.
        Glide.with(imageView.getContext()).load(url).apply(options.dontAnimate()).into(imageView);
        applyGray(imageView);
    }

    private static boolean isDestroyed(Context context) {
        // Unwraps ContextWrappers until it reaches an Activity; an application context ends as not
        // destroyed and always loads.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private static void applyGray(ImageView imageView) {
        // Saturation 0 turns the colour filter into greyscale, and the filter on the view applies
        // to whatever drawable it shows, placeholder included.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }
}
