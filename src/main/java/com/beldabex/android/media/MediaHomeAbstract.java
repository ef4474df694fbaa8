package com.beldabex.android.media;

import android.app.Activity;

public abstract class MediaHomeAbstract extends Activity {

	protected abstract Class<? extends Activity> getGalleryClass();

	protected abstract Class<? extends Activity> getImpressumClass();

	protected abstract Class<? extends Activity> getReporterClass();

	protected abstract Class<? extends Activity> getGalleryDetailsClass();

	protected abstract Class<? extends Activity> getNewsDetailsClass();

	protected abstract Class<? extends Activity> getNewsChannelClass();

	protected abstract Class<? extends Activity> getMeteoClass();

	protected abstract Class<? extends Activity> getHoroscopeClass();

	protected abstract Class<? extends Activity> getSolitaireClass();

	protected abstract Class<? extends Activity> getSokobanClass();

	protected abstract Class<? extends Activity> getTvGuideClass();

	protected abstract Class<? extends Activity> getSettingsClass();

	protected abstract Class<? extends Activity> getGamesClass();
}
