package com.beldabex.android.media;

import android.app.Activity;

public abstract class MediaGalleryImagesAbstract extends Activity {

	/** Extra with the index of the image to open first; the gallery comes in FeedLoader.EXTRA_ITEM. */
	public static final String EXTRA_POSITION = "position";
}
