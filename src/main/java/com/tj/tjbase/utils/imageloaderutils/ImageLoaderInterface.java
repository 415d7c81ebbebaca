package com.tj.tjbase.utils.imageloaderutils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

/**
 * The module's shared Universal Image Loader and its display options, for the classes that
 * implement this interface or name it. The loader is set up on first use.
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = Setup.loader();

    /** Pictures in lists and details. */
    DisplayImageOptions options = Setup.options();

    final class Setup {
        private Setup() {
        }

        static ImageLoader loader() {
            ImageLoader loader = ImageLoader.getInstance();
            if (!loader.isInited() && TJBase.getInstance().getContext() != null) {
                loader.init(ImageLoaderConfiguration.createDefault(TJBase.getInstance().getContext()));
            }
            return loader;
        }

        static DisplayImageOptions options() {
            return new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.tjbase_default_bg)
                    .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
                    .showImageOnFail(R.mipmap.tjbase_default_bg)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
    }
}
