package com.beldabex.android.media;

import android.app.Activity;

public abstract class MediaGalleryDetailsAbstract extends Activity {

	protected abstract Class<? extends Activity> getGalleryImagesActivity();
}
