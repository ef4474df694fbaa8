package com.beldabex.android.media;

import android.app.Activity;

public abstract class MediaGalleryAbstract extends Activity {

	protected abstract Class<? extends Activity> getGalleryDetailsClass();
}
