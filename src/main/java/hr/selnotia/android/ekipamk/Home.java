/*
 * Supplies the shared home screen with this app's activity classes, one getter per section. Most
 * getters read a boolean resource flag on each call and return the matching activity only when it
 * is true, otherwise null, so switching a section on or off is a resource change. News details is
 * returned unconditionally, while the news channel and TV guide getters return null without
 * reading any flag.
 */
package hr.selnotia.android.ekipamk;

import android.app.Activity;

import com.beldabex.android.media.MediaHomeAbstract;

import hr.selnotia.android.ekipamk.sokoban.Sokoban;
import hr.selnotia.android.ekipamk.solitaire.Solitaire;

public class Home extends MediaHomeAbstract {

	@Override
	protected Class<? extends Activity> getGalleryClass() {
		return getResources().getBoolean(R.bool.galleryEnabled) ? Gallery.class : null;
	}

	@Override
	protected Class<? extends Activity> getImpressumClass() {
		return getResources().getBoolean(R.bool.impressumEnabled) ? Impressum.class : null;
	}

	@Override
	protected Class<? extends Activity> getReporterClass() {
		return getResources().getBoolean(R.bool.reporterEnabled) ? Reporter.class : null;
	}

	@Override
	protected Class<? extends Activity> getGalleryDetailsClass() {
		// Gallery details has its own flag, separate from galleryEnabled, so either can be on
		// while the other is off.
		return getResources().getBoolean(R.bool.galleryDetailsEnabled) ? GalleryDetails.class : null;
	}

	@Override
	protected Class<? extends Activity> getNewsDetailsClass() {
		// No flag is consulted, so this section cannot be turned off from resources.
		return NewsDetails.class;
	}

	@Override
	protected Class<? extends Activity> getNewsChannelClass() {
		// Returns null whatever the resources say.
		return null;
	}

	@Override
	protected Class<? extends Activity> getMeteoClass() {
		return getResources().getBoolean(R.bool.meteoEnabled) ? Meteo.class : null;
	}

	@Override
	protected Class<? extends Activity> getHoroscopeClass() {
		return getResources().getBoolean(R.bool.horoscopeEnabled) ? Horoscope.class : null;
	}

	/**
	 * This is the Solitaire in this app's own solitaire package, while Games returns
	 * com.beldabex.android.solitaire.Solitaire.
	 */
	@Override
	protected Class<? extends Activity> getSolitaireClass() {
		return getResources().getBoolean(R.bool.solitaireEnabled) ? Solitaire.class : null;
	}

	@Override
	protected Class<? extends Activity> getSokobanClass() {
		return getResources().getBoolean(R.bool.sokobanEnabled) ? Sokoban.class : null;
	}

	@Override
	protected Class<? extends Activity> getTvGuideClass() {
		// Like the news channel getter, this returns null with no flag check.
		return null;
	}

	@Override
	protected Class<? extends Activity> getSettingsClass() {
		return getResources().getBoolean(R.bool.settingsEnabled) ? Settings.class : null;
	}

    @Override
    protected Class<? extends Activity> getGamesClass() {
        return getResources().getBoolean(R.bool.gamesEnabled) ? Games.class : null;
    }
}
