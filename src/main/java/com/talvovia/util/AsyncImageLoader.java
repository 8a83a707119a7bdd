package com.talvovia.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Returns a cached drawable at once, or null and loads it through AsyncBitmapLoader; the callback runs on the main thread.
 */
public class AsyncImageLoader {
	private AsyncBitmapLoader bitmapLoader = new AsyncBitmapLoader();

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		Bitmap cached = bitmapLoader.loadBitmap(null, imageUrl, new AsyncBitmapLoader.ImageCallBack() {
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap) {
				callback.imageLoaded(new BitmapDrawable(bitmap), imageUrl);
			}
		});
		return cached == null ? null : new BitmapDrawable(cached);
	}
}
