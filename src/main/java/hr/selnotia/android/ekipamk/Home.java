package hr.selnotia.android.ekipamk;

import android.app.Activity;

import com.beldabex.android.media.MediaHomeAbstract;

import hr.selnotia.android.ekipamk.sokoban.Sokoban;
import hr.selnotia.android.ekipamk.solitaire.Solitaire;

/**
 * Each optional section checks an R.bool flag and returns null when that flag is false.
 */
public class Home extends MediaHomeAbstract {

	/**
	 * The flags are read from resources on every call, so a resource qualifier can switch a
	 * section on or off.
	 */
	@Override
	protected Class<? extends Activity> getGalleryClass() {
		boolean galleryEnabled = getResources().getBoolean(R.bool.galleryEnabled);
		return galleryEnabled ? Gallery.class : null;
	}

	@Override
	protected Class<? extends Activity> getImpressumClass() {
		boolean impressumEnabled = getResources().getBoolean(R.bool.impressumEnabled);
		return impressumEnabled ? Impressum.class : null;
	}

	@Override
	protected Class<? extends Activity> getReporterClass() {
		boolean reporterEnabled = getResources().getBoolean(R.bool.reporterEnabled);
		return reporterEnabled ? Reporter.class : null;
	}

	/**
	 * This flag is separate from galleryEnabled, so details can be on while the list is off.
	 */
	@Override
	protected Class<? extends Activity> getGalleryDetailsClass() {
		boolean galleryDetailsEnabled = getResources().getBoolean(R.bool.galleryDetailsEnabled);
		return galleryDetailsEnabled ? GalleryDetails.class : null;
	}

	/**
	 * News details has no flag and is always returned.
	 */
	@Override
	protected Class<? extends Activity> getNewsDetailsClass() {
		return NewsDetails.class;
	}

	/**
	 * News channel is always null here.
	 */
	@Override
	protected Class<? extends Activity> getNewsChannelClass() {
		return null;
	}

	@Override
	protected Class<? extends Activity> getMeteoClass() {
		boolean meteoEnabled = getResources().getBoolean(R.bool.meteoEnabled);
		return meteoEnabled ? Meteo.class : null;
	}

	@Override
	protected Class<? extends Activity> getHoroscopeClass() {
		boolean horoscopeEnabled = getResources().getBoolean(R.bool.horoscopeEnabled);
		return horoscopeEnabled ? Horoscope.class : null;
	}

	/**
	 * This is the Solitaire in this app's own solitaire package, while Games returns
	 * com.beldabex.android.solitaire.Solitaire.
	 */
	@Override
	protected Class<? extends Activity> getSolitaireClass() {
		boolean solitaireEnabled = getResources().getBoolean(R.bool.solitaireEnabled);
		return solitaireEnabled ? Solitaire.class : null;
	}

	@Override
	protected Class<? extends Activity> getSokobanClass() {
		boolean sokobanEnabled = getResources().getBoolean(R.bool.sokobanEnabled);
		return sokobanEnabled ? Sokoban.class : null;
	}

	/**
	 * TV guide is always null here.
	 */
	@Override
	protected Class<? extends Activity> getTvGuideClass() {
		return null;
	}

	@Override
	protected Class<? extends Activity> getSettingsClass() {
		boolean settingsEnabled = getResources().getBoolean(R.bool.settingsEnabled);
		return settingsEnabled ? Settings.class : null;
	}

    @Override
    protected Class<? extends Activity> getGamesClass() {
        boolean gamesEnabled = getResources().getBoolean(R.bool.gamesEnabled);
        return gamesEnabled ? Games.class : null;
    }
}
