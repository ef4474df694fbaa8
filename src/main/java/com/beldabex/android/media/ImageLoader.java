package com.beldabex.android.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.beldabex.android.R;

/**
 * The one image loader: loads a URL into an ImageView in the background, showing noimage while
 * it loads and when it fails.
 */
public class ImageLoader {

	/** Shows url in view; a view reused for another url before this one arrives keeps the newer. */
	public static void load(final ImageView view, final String url) {
		view.setImageResource(R.drawable.noimage);
		view.setTag(url);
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
				if (bitmap != null && url.equals(view.getTag())) {
					view.setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
