/*
 * Keeps bitmaps in a map keyed by URL behind soft references, which the garbage collector may
 * clear under memory pressure. Worker threads write to the map, so every access synchronizes on
 * it. Each miss starts its own thread, so two misses for one URL download it twice.
 */
package com.talvovia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Returns a cached bitmap at once, or null and loads it on a worker thread; the callback runs on the main thread.
 */
public class AsyncBitmapLoader {
	private Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallBack {
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}

	public Bitmap loadBitmap(final ImageView imageView, final String url, final ImageCallBack callBack) {
		synchronized (cache) {
			SoftReference<Bitmap> ref = cache.get(url);
			// A cleared reference counts as a miss and starts a new download.
			Bitmap cached = ref == null ? null : ref.get();
			if (cached != null) {
				return cached;
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					// A failed download or decode ends quietly, with no cache entry and no
					// callback.
					return;
				}
				if (bitmap == null) {
					return;
				}
				synchronized (cache) {
					cache.put(url, new SoftReference<Bitmap>(bitmap));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callBack.imageLoad(imageView, bitmap);
					}
				});
			}
		}.start();
		return null;
	}
}
