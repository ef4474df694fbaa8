package com.beldabex.android.media;

import android.app.Activity;

public abstract class MediaMeteoCitiesAbstract extends Activity {

	/** Default shared preference that holds the chosen city, read by the meteo screen and the widget. */
	public static final String PREF_CITY = "meteo_city";
}
