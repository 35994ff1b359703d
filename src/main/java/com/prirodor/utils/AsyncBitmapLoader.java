/*
 * Fetches bitmaps by URL on a new thread for each cache miss and remembers them through soft
 * references, which the VM may clear under memory pressure, so a picture can drop out and be
 * fetched again. The map is synchronized on itself because download threads write to it while
 * callers read it.
 */
package com.prirodor.utils;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Loads pictures from their URLs off the UI thread and keeps them in a soft cache.
 * loadBitmap returns a cached picture at once; otherwise it returns null, loads the picture in
 * the background and then hands it to the callback on the UI thread.
 */
public class AsyncBitmapLoader {

	private final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallBack {
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}

	public Bitmap loadBitmap(final ImageView imageView, final String imageURL, final ImageCallBack imageCallBack) {
		synchronized (imageCache) {
			SoftReference<Bitmap> reference = imageCache.get(imageURL);
			// A reference whose bitmap was already collected counts as a miss and leads to a new
			// download.
			if (reference != null && reference.get() != null) {
				return reference.get();
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = download(imageURL);
				// After a failed download the callback is never called, so the view keeps what it
				// showed.
				if (bitmap == null) {
					return;
				}
				synchronized (imageCache) {
					imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
				}
				// Posted to the main looper so the callback may touch the ImageView.
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallBack.imageLoad(imageView, bitmap);
					}
				});
			}
		}.start();
		return null;
	}

	private static Bitmap download(String imageURL) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(imageURL).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
