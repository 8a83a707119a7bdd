package com.talvovia.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Returns a cached drawable at once, or null and loads it on a worker thread; the callback runs on the main thread.
 */
public class AsyncImageLoader {
	private Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		synchronized (cache) {
			SoftReference<Drawable> ref = cache.get(imageUrl);
			Drawable cached = ref == null ? null : ref.get();
			if (cached != null) {
				return cached;
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable;
				try {
					InputStream in = new URL(imageUrl).openStream();
					try {
						drawable = Drawable.createFromStream(in, "src");
					} finally {
						in.close();
					}
				} catch (Exception e) {
					return;
				}
				if (drawable == null) {
					return;
				}
				synchronized (cache) {
					cache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}
}
