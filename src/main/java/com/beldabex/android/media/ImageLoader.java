package com.beldabex.android.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.beldabex.android.R;

/**
 * The one image loader: loads a URL into an ImageView in the background, showing noimage while
 * it loads and when it fails. Loaded images stay in memory, so a list row bound again shows its
 * image at once.
 */
public class ImageLoader {

	private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	/** Shows url in view; a view reused for another url before this one arrives keeps the newer. */
	public static void load(final ImageView view, final String url) {
		view.setTag(url);
		Bitmap cached = url == null ? null : MEMORY.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageResource(R.drawable.noimage);
		if (url == null || url.length() == 0) {
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					byte[] data = FeedLoader.download(url);
					return BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					MEMORY.put(url, bitmap);
					if (url.equals(view.getTag())) {
						view.setImageBitmap(bitmap);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
