package com.dornevex.mobileplus.utils;

import android.graphics.Bitmap;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.App;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * The shared Universal Image Loader and its display options, for the classes that implement
 * this interface or name it. The loader is set up on first use with the application context.
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = Setup.loader();

    /** Pictures in lists. */
    DisplayImageOptions options = Setup.options(R.drawable.common_list_item_default_img, 0);

    /** User avatars. */
    DisplayImageOptions optionsPhoto = Setup.options(R.mipmap.defaultavatar, 0);

    /** Pictures with rounded corners (video covers, banners). */
    DisplayImageOptions optionsViodeRound = Setup.options(R.drawable.common_list_item_default_img, 12);

    final class Setup {
        private Setup() {
        }

        static ImageLoader loader() {
            ImageLoader loader = ImageLoader.getInstance();
            if (!loader.isInited() && App.getInstance() != null) {
                loader.init(ImageLoaderConfiguration.createDefault(App.getInstance()));
            }
            return loader;
        }

        static DisplayImageOptions options(int placeholder, int cornerPx) {
            DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
                    .showImageOnLoading(placeholder)
                    .showImageForEmptyUri(placeholder)
                    .showImageOnFail(placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565);
            if (cornerPx > 0) {
                b.displayer(new RoundedBitmapDisplayer(cornerPx));
            }
            return b.build();
        }
    }
}
