/*
 * Gives the shared meteo screen MeteoCities as the activity for its cities view.
 */
package hr.selnotia.android.ekipamk;

import android.app.Activity;

import com.beldabex.android.media.MediaMeteoAbstract;

public class Meteo extends MediaMeteoAbstract {

	@Override
	protected Class<? extends Activity> getMeteoCitiesActivityClass() {
		return MeteoCities.class;
	}
}
