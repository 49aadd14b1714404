/*
 * Shows images through Universal Image Loader. The loader singleton is set up with a default
 * configuration on the first display call, and all callers share one lazily built set of display
 * options that cache in memory and on disk.
 */
package com.garnorio.ccpay.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Universal Image Loader, set up on first use.
 */
public final class ImageLoaderUtils {

    private static DisplayImageOptions options;

    private ImageLoaderUtils() {
    }

    public static DisplayImageOptions getDefaultOptions() {
        // Built on the first call and returned to every later caller.
        if (options == null) {
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return options;
    }

    public static DisplayImageOptions getDisplayOptions() {
        return getDefaultOptions();
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        displayImage(uri, imageView, options, null);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
                                    ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        // The loader must be initialised before displayImage. The application context is used so
        // the configuration does not hold on to the view's activity.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(uri, imageView, options, listener);
    }
}
