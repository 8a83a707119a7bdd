/*
 * Configures the shared Universal Image Loader singleton with its default settings; call it before
 * any image is displayed through the loader.
 */
package com.talvovia.activity.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MediaUtil {
	public static void initImageLoader(Context context) {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}
}
