/*
 * Static helpers that load images into ImageViews with Glide. Most loaders pass the address
 * through replacePictureAddress, build a RequestOptions with placeholder, error image, caching and
 * priority, hand the load to Glide, and then apply GrayUitls.setGray to the view. Some first
 * download the address as a File to check whether it is a GIF, then start a second load suited to
 * that type. The ratio loaders receive a Bitmap in a custom target and resize the view's layout
 * params to the bitmap's aspect ratio, using post when the needed view dimension is not known yet.
 * Loads finish in callbacks after the method has returned.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornevex.mobileplus.R;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;

import java.io.File;

/**
 * @Description: Glide 封装类
 */
public class GlideUtils {
    static int imageHeightPixels = 768;
    static int imageWidthPixels = 1024;

    /**
     * 按屏幕宽度加载图片，无占位图，超出可用高度时裁剪
     */
    public static void loaderImageWith_W_H_NO_PlaceHoder(Context context, String urlStr, final ImageView imageView) {
        // A null context skips both the load and the gray filter.
        if (context != null) {
            final String url = replacePictureAddress(urlStr);

            // Downloads the address as a File first so its real format can be checked from the
            // bytes. The view is filled only inside onResourceReady, and nothing happens on
            // failure because SimpleTarget's onLoadFailed is not overridden.
            Glide.with(context).asFile().load(url).dontAnimate().into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    // A GIF is reloaded from the same address as an animated drawable; sizing by
                    // screen width applies only to still images.
                    if ("gif".equals(BitmapUtils.getImageType(resource))) {
                        Glide.with(context).asGif().load(url).into(imageView);
                    }else{    //在re对应的resource回调里面，先得到bitmap,然后获得bitmap的宽高。再根据正常情况进行设置imageview的宽度和高度
                        // Decodes the downloaded file at full size; a null result leaves the view
                        // untouched.
                        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(resource.getAbsolutePath());
                        if (bitmap != null) {
                            int mScreenWidth = ScreenUtils.getScreenWidth(context);
                            // Available height is the screen height minus 120dp, converted to
                            // pixels by Utils.dip2px.
                            int mScreenHeight = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 120.0F);
                            int imageWidth = bitmap.getWidth();
                            int imageHeight = bitmap.getHeight();
                            // Height that keeps the image's aspect ratio at full screen width,
                            // e.g. an 800x1200 image on a 1080-pixel-wide screen gives 1080 * 1200
                            // / 800 = 1620.
                            int height = mScreenWidth * imageHeight / imageWidth;//可以根据自己调整
                            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = mScreenWidth;
                            // Too tall: the view is capped at the available height and the bitmap
                            // is cut rather than squeezed. Continuing the example with 1500 pixels
                            // available, height becomes 1500.
                            if (height > mScreenHeight) {
                                height = mScreenHeight;
                                params.height = height;
                                imageView.setLayoutParams(params);
                                // Maps the capped view height back into source pixels at the same
                                // scale: 1500 * 800 / 1080 = 1111 rows. The top 800x1111 area is
                                // kept, and FIT_XY stretches it to 1080x1500 without distortion.
                                int realHeight = height * imageWidth / mScreenWidth;
                                bitmap = com.blankj.utilcode.util.ImageUtils.clip(bitmap, 0, 0, imageWidth, realHeight, false);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageView.setImageBitmap(bitmap);
                            } else {
                                // Fits on screen: the view gets the exact aspect-ratio height, and
                                // FIT_XY scales the whole bitmap to it.
                                params.height = height;
                                imageView.setLayoutParams(params);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageView.setImageBitmap(bitmap);
                            }

                        }
                    }
                }
            });

         // Runs right after the asynchronous load starts, before any image arrives. The color
         // filter stays on the ImageView, so it also applies to whatever the callback sets later.
         GrayUitls.setGray(imageView);
        }
    }

    /**
     * 加载启动图
     */
    public static void loaderSplash(Context context, String urlStr, final ImageView imageView) {
        if (context != null) {
            final String url = replacePictureAddress(urlStr);
            // Same File-first type check as the screen-width loader. A still image is handed back
            // to Glide as a normal load with full disk caching and no placeholder or resizing.
            Glide.with(context).asFile().load(url).dontAnimate().into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    if ("gif".equals(BitmapUtils.getImageType(resource))) {
                        Glide.with(context).asGif().load(url).into(imageView);
                    }else{
                        RequestOptions mRequestOption = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.NORMAL);
                        Glide.with(context)
                                .load(url)
                                .apply(mRequestOption)
                                .into(imageView);
                    }
                }
            });

         GrayUitls.setGray(imageView);
        }
    }

    /**
     * 加载gif或者非gif图片
     */
    public static void loaderGifORImage(Context context, String urlStr, final ImageView imageView) {
        if (context != null) {
            final String url = replacePictureAddress(urlStr);

            // These options, with the default background as placeholder and error image, are
            // reused for the file probe, the still-image reload and the failure fallback.
            RequestOptions mRequestOption = new RequestOptions().placeholder(R.mipmap.common_default_bg)
                    .error(R.mipmap.common_default_bg).dontAnimate().priority(Priority.NORMAL);

            // An empty or null address skips the network probe and shows the default background
            // directly.
            if (TextUtils.isEmpty(url)) {
                Glide.with(context).load(R.mipmap.common_default_bg).apply(mRequestOption).thumbnail(0.1f).into(imageView);
            } else {
                Glide.with(context).asFile().load(url).apply(mRequestOption).thumbnail(0.1f).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        if ("gif".equals(BitmapUtils.getImageType(resource))) {
                            Glide.with(context).asGif().load(url).into(imageView);
                        } else {
                            int height = imageView.getHeight();
                            int width = imageView.getWidth();

                            // Still images are loaded again as a drawable. thumbnail(0.1f) first
                            // shows a copy at a tenth of the requested size until the full image
                            // is ready.
                            Glide.with(context).load(url)
                                    .apply(mRequestOption).thumbnail(0.1f).into(imageView);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Glide.with(context).load(R.mipmap.common_default_bg)
                                .apply(mRequestOption).thumbnail(0.1f)
                                .into(imageView);
                        super.onLoadFailed(errorDrawable);

                    }
                });
            }

           GrayUitls.setGray(imageView);
        }
    }

    /**
     * 宝料缩略图
     */
    public static void loaderImageWithBaoliao(Context context, String urlStr, ImageView imageView) {

        if (context != null) {
            final String url = replacePictureAddress(urlStr);
            // backUrl starts as the rewritten address and stays unchanged when it is empty or
            // holds no imageView2/ segment.
            String backUrl = url;
            if (!TextUtils.isEmpty(backUrl)) {
                // Keeps only the text before the first imageView2/ marker, dropping processing
                // parameters already on the address so that one new width parameter can be
                // appended below.
                String[] splitBaseList = backUrl.split("imageView2/");
                if (splitBaseList.length >= 2) {
                    backUrl = splitBaseList[0];
                }
            }
            RequestOptions mRequestOption1 = new RequestOptions().placeholder(R.mipmap.common_default_bg).dontAnimate().
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = imageView.getWidth();
            // getWidth() is 0 before the view has been laid out, so the display width is used as
            // the requested width instead.
            if (width <= 0) {
                width = wm.getDefaultDisplay().getWidth();
            }
            int height = wm.getDefaultDisplay().getHeight();//屏幕的高
            // The requested width is added to the address as an imageView2/4/w/<width> parameter,
            // e.g. a 720-pixel-wide view appends ?imageView2/4/w/720 to the trimmed address.
            Glide.with(context).load(backUrl + "?imageView2/4/" + "w/" + width).apply(mRequestOption1).into(imageView);
            GrayUitls.setGray(imageView);
        }
    }

    /**
     * 默认加载
     */
    public static void loaderImage(Context context, String urlStr, ImageView imageView) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            // Plain load: the default background serves as placeholder and error image, and both
            // source data and decoded results are kept in the disk cache.
            RequestOptions mRequestOption = new RequestOptions().placeholder(R.mipmap.common_default_bg).error(R.mipmap.common_default_bg).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);
            Glide.with(context).load(url).apply(mRequestOption).into(imageView);
            GrayUitls.setGray(imageView);
        }
    }

    /**
     * 默认加载1 1
     */
    public static void loaderImageDefaultOne(Context context, String urlStr, ImageView imageView) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            // Same as loaderImage, except the placeholder and error image are the 1:1 default
            // background.
            RequestOptions mRequestOption = new RequestOptions().placeholder(R.mipmap.common_default_bg_1_1).error(R.mipmap.common_default_bg_1_1).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);
            Glide.with(context).load(url).apply(mRequestOption).into(imageView);
            GrayUitls.setGray(imageView);
        }
    }

    /**
     * logo默认加载
     */
    public static void loaderLogoHomeBarImage(Context context, String urlStr, ImageView imageView) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            // Same as loaderImage, but shows the home-bar logo resource while loading and on
            // error.
            RequestOptions mRequestOption = new RequestOptions().placeholder(R.mipmap.logo_home_bar).error(R.mipmap.logo_home_bar).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);
            Glide.with(context).load(url).apply(mRequestOption).into(imageView);
            GrayUitls.setGray(imageView);
        }
    }

    /**
     * 按像素比例加载图片
     */
    public static void loaderImageByRatio(Context context, String urlStr, ImageView imageView, int imageWidth, int radius) {
        final String url = replacePictureAddress(urlStr);

        // Each result is center-cropped and then rounded by GlideRoundTransform with the given
        // radius before it reaches the target.
        RequestOptions mRequestOption = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .dontAnimate()
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        // The bitmap arrives already center-cropped and rounded, so the ratio below is taken from
        // the transformed bitmap. Clearing the request puts the placeholder back on the view.
        Glide.with(context).asBitmap().load(url).apply(mRequestOption).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 把获取到的Bitmap设置到ImageView上面
                imageView.setImageBitmap(resource);

                // A positive imageWidth from the caller fixes the width, and only the height is
                // derived. With imageWidth 600 and a 400x300 bitmap, height = 600 * 300 / 400 =
                // 450; the width param itself is not changed.
                if (imageWidth > 0) {
                    int imageWidth3 = resource.getWidth();
                    int imageHeight3 = resource.getHeight();
                    int height3 = imageWidth * imageHeight3 / imageWidth3;
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = height3;
                    imageView.setLayoutParams(params);
                } else {
                    // Without a caller width, the measured width is read inside post, after the
                    // pending layout pass, so it is no longer 0. The height follows the bitmap
                    // ratio, e.g. measured 1080 and a 400x300 bitmap give 1080 * 300 / 400 = 810.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // 用imageView.post可以得到imageView显示的宽高，从而得到缩放的倍数
                            int imageWidth3 = resource.getWidth();
                            int imageHeight3 = resource.getHeight();
                            int width = imageView.getMeasuredWidth();
                            int height = imageHeight3 * width / imageWidth3;

                            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.height = height;
                            imageView.setLayoutParams(params);
                        }
                    });
                }

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Dropping the bitmap here matters because Glide may reuse a cleared bitmap for
                // other loads.
                imageView.setImageDrawable(placeholder);
            }
        });

        GrayUitls.setGray(imageView);
    }

    /**
     * 按像素比例加载图片
     */
    public static void loaderImageByRatioWithHeight(Context context, String urlStr, ImageView imageView, int imageHeight, int radius) {
        final String url = replacePictureAddress(urlStr);


        // Mirror of loaderImageByRatio for a fixed height: the same crop-and-round options, but
        // the width is derived from the bitmap ratio.
        RequestOptions mRequestOption = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .dontAnimate()
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        Glide.with(context).asBitmap().load(url).apply(mRequestOption).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 把获取到的Bitmap设置到ImageView上面
                imageView.setImageBitmap(resource);

                if (imageHeight > 0) {
                    int imageWidth3 = resource.getWidth();
                    int imageHeight3 = resource.getHeight();
                    // height3 holds the derived width. With imageHeight 300 and a 400x200 bitmap
                    // it is 300 * 400 / 200 = 600, written to params.width while the height param
                    // is left as is.
                    int height3 = imageHeight * imageWidth3 / imageHeight3;
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = height3;
                    imageView.setLayoutParams(params);
                } else {
                    // With no caller height, the measured height is read after layout and the
                    // width follows the ratio, e.g. measured 500 and a 400x200 bitmap give 400 *
                    // 500 / 200 = 1000.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // 用imageView.post可以得到imageView显示的宽高，从而得到缩放的倍数
                            int imageWidth3 = resource.getWidth();
                            int imageHeight3 = resource.getHeight();
                            int height = imageView.getMeasuredHeight();
                            int width = imageWidth3 * height / imageHeight3;

                            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = width;
                            imageView.setLayoutParams(params);
                        }
                    });
                }

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // As in the width variant, the placeholder replaces a bitmap Glide may reuse after
                // clearing.
                imageView.setImageDrawable(placeholder);
            }
        });

        GrayUitls.setGray(imageView);
    }

    // 加载gif图，地址不做替换
    public static void loaderAsGifImage(Context context, String url, ImageView imageView) {
        if (context != null) {

            // Glide's default drawable load plays an animated GIF and also shows still images. No
            // error image is set, so a failed load keeps showing the placeholder.
            RequestOptions mRequestOption1 = new RequestOptions().placeholder(R.mipmap.common_default_bg).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);
            Glide.with(context).load(url).apply(mRequestOption1).into(imageView);
            GrayUitls.setGray(imageView);
        }
    }

    /**
     * 使用Glide加载默认不固定ScaleType的图片
     */
    public static void loaderImageDefaultScaleType(Context context, String urlStr, ImageView imageView) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            // No cache strategy or transformation is set here, so Glide fits the image according
            // to the view's own ScaleType.
            RequestOptions mRequestOption = new RequestOptions().placeholder(R.mipmap.common_default_bg).error(R.mipmap.common_default_bg).dontAnimate().priority(Priority.NORMAL);
            Glide.with(context).load(url).apply(mRequestOption).into(imageView);
            GrayUitls.setGray(imageView);
        }
    }

    /**
     * 使用Glide以centerCrop加载图片
     */
    public static void loaderRoundImage(Context context, String urlStr, ImageView imageView) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            // The only transformation is centerCrop(), which fills the view and cuts off any
            // overflow.
            RequestOptions mRequestOption = new RequestOptions().centerCrop().
                    placeholder(R.mipmap.common_default_bg).
                    error(R.mipmap.common_default_bg).
                    dontAnimate().priority(Priority.NORMAL);
            Glide.with(context).load(url).apply(mRequestOption).into(imageView);

            GrayUitls.setGray(imageView);
        }
    }

    /**
     * 圆形glide
     */
    public static void loaderGlideCircleImageIC(Context context, String urlStr, ImageView imageView) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);

            // skipMemoryCache(true) bypasses the in-memory cache on every call, so each load
            // decodes again from disk or network; GlideCircleTransform then shapes the result.
            Glide.with(context).load(url).placeholder(R.mipmap.common_default_bg).error(R.mipmap.common_default_bg).skipMemoryCache(true).
                    transform(new GlideCircleTransform(context)).
                    into(imageView);
        }

        GrayUitls.setGray(imageView);
    }

    /**
     * 圆形glide
     */
    public static void loaderCircleHead(Context context, String urlStr, ImageView imageView) {
        if (context != null) {

            // Logs the raw avatar address at error level before the rewrite; String.valueOf turns
            // a null address into the text "null".
            Log.e("输出头像url =", String.valueOf(urlStr));
            String url = replacePictureAddress(urlStr);

            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.defaultavatar)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        }
        GrayUitls.setGray(imageView);
    }

    /**
     * 圆形glide
     */
    public static void loaderCircleHeadRed(Context context, String urlStr, ImageView imageView) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            // Unlike loaderCircleHead, there is no placeholder, only the default avatar on error,
            // and the circle comes from GlideCircleTransformRed.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransformRed(context)).into(imageView);
        }

        GrayUitls.setGray(imageView);
    }

    /**
     * 圆角半径
     */
    public static void loaderHanldeRoundImage(Context context, String urlStr, ImageView imageView, int radius) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            RequestOptions mRequestOption = new RequestOptions()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), new GlideRoundTransform(context, radius))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);

            // StringUtils.isEmpty sends a null or empty address to the common_default_bg resource,
            // which still goes through the same crop-and-round options.
            Glide.with(context).load(StringUtils.isEmpty(url) ? R.mipmap.common_default_bg : url)
                    .apply(mRequestOption).into(imageView);
        }
        GrayUitls.setGray(imageView);
    }

    /**
     * 圆角半径
     */
    public static void loaderHanldeRoundImageFit(Context context, String urlStr, ImageView imageView, int radius) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            RequestOptions mRequestOption = new RequestOptions()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new FitCenter(), new GlideRoundTransform(context, radius))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);

            Glide.with(context).load(StringUtils.isEmpty(url) ? R.mipmap.common_default_bg : url)
                    .apply(mRequestOption).into(imageView);
        }
        GrayUitls.setGray(imageView);
    }

    /**
     * 圆角half
     */
    public static void loaderRoundImageLeftTB(Context context, String urlStr, ImageView imageView, int radius) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            // Passes 5 as the third GlideRoundTransform argument, where loaderRoundImageLeftRightT
            // passes 3; the other options are identical.
            GlideRoundTransform mGlideRoundTransform = new GlideRoundTransform(context, radius, 5);
            RequestOptions mRequestOption = new RequestOptions().centerCrop().
                    placeholder(R.mipmap.common_default_round_bg).
                    error(R.mipmap.common_default_round_bg).
                    dontAnimate().transforms(new CenterCrop(), mGlideRoundTransform).priority(Priority.NORMAL);
            Glide.with(context).load(url).
                    apply(mRequestOption).into(imageView);
        }
        GrayUitls.setGray(imageView);
    }

    public static void loaderRoundImageLeftRightT(Context context, String urlStr, ImageView imageView, int radius) {
        if (context != null) {
            String url = replacePictureAddress(urlStr);
            // Same as loaderRoundImageLeftTB except for the third GlideRoundTransform argument, 3.
            GlideRoundTransform mGlideRoundTransform = new GlideRoundTransform(context, radius, 3);
            RequestOptions mRequestOption = new RequestOptions().centerCrop().
                    placeholder(R.mipmap.common_default_round_bg).
                    error(R.mipmap.common_default_round_bg).
                    dontAnimate().transforms(new CenterCrop(), mGlideRoundTransform).priority(Priority.NORMAL);
            Glide.with(context).load(url).
                    apply(mRequestOption).into(imageView);
        }
        GrayUitls.setGray(imageView);
    }

    /**
     * 内网图片地址替换为外网地址
     */
    public static String replacePictureAddress(String urlStr) {
        // Only when Config.IS_NEED_FILTER_PICTURE_URL is on and a non-empty address contains the
        // first host and port is every occurrence replaced with the second. Otherwise, including
        // for null, the input is returned unchanged.
        if (Config.IS_NEED_FILTER_PICTURE_URL && !TextUtils.isEmpty(urlStr) &&
                urlStr.contains("172.16.110.18:8081")) {
            urlStr = urlStr.replace("172.16.110.18:8081", "203.0.113.10:15102");
        }
        return urlStr;
    }

    public static void loadImage(ImageView imageview, String urlStr) {

        // The address is rewritten before the view is checked. The load runs only for a non-null
        // view and uses that view's own context instead of a passed-in one.
        String url = replacePictureAddress(urlStr);
        RequestOptions mRequestOption = new RequestOptions().centerCrop().
                placeholder(R.mipmap.tjbase_default_bg).
                dontAnimate();

        if (imageview != null) {
            Glide.with(imageview.getContext()).load(url).apply(mRequestOption).placeholder(R.mipmap.tjbase_default_bg).
                    into(imageview);
        }
        GrayUitls.setGray(imageview);
    }
}
