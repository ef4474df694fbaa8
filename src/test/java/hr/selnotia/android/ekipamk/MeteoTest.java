/*
 * Tests the screens fed by the test server. Meteo shows the feed's first city and switches after a
 * city is chosen. MeteoCities saves the tapped city and finishes. Horoscope lists each sign with
 * its text, and Impressum loads its URL. The chosen city passes to Meteo through the default
 * shared preferences under PREF_CITY, followed by a RESULT_OK, after which Meteo shows the new
 * city.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldabex.android.media.MediaMeteoCitiesAbstract;

@RunWith(RobolectricTestRunner.class)
public class MeteoTest {

	@Rule
	public ContentServerRule content = new ContentServerRule();

	/**
	 * Two cities: Alpha with two forecast days, and Beta with one day and negative temperatures. A
	 * switch therefore changes both the texts and the number of forecast rows.
	 */
	private static final String METEO = "[{\"city\":\"Alpha\",\"temperature\":\"10\",\"condition\":\"Fog\","
			+ "\"humidity\":\"90%\",\"wind\":\"E 3 km/h\",\"forecast\":[{\"day\":\"Mon\",\"low\":\"4\",\"high\":\"11\","
			+ "\"condition\":\"Fog\"},{\"day\":\"Tue\",\"low\":\"5\",\"high\":\"12\",\"condition\":\"Rain\"}]},"
			+ "{\"city\":\"Beta\",\"temperature\":\"-3\",\"condition\":\"Snow\",\"humidity\":\"40%\",\"wind\":\"N 30 km/h\","
			+ "\"forecast\":[{\"day\":\"Mon\",\"low\":\"-9\",\"high\":\"-1\",\"condition\":\"Snow\"}]}]";

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void meteoShowsTheFirstCityThenTheOnePickedInTheCities() throws Exception {
		content.put("meteo.json", METEO);
		Meteo meteo = Robolectric.buildActivity(Meteo.class).setup().get();
		// The description shows the city name once the feed has loaded. With no city saved, Alpha,
		// the first, is shown.
		ContentServerRule.await(() -> text(meteo, R.id.meteo_details_description).equals("Alpha"));
		// Feed values are shown with labels and units added, so 10 becomes 10 °C and 90% becomes
		// Humidity: 90%.
		assertEquals("10 °C", text(meteo, R.id.meteo_details_current_temp));
		assertEquals("Fog", text(meteo, R.id.meteo_details_current_condition));
		assertEquals("Humidity: 90%", text(meteo, R.id.meteo_details_current_humidity));
		assertEquals("Wind: E 3 km/h", text(meteo, R.id.meteo_details_current_wind));
		ViewGroup forecasts = meteo.findViewById(R.id.meteo_details_forecasts);
		assertEquals(2, forecasts.getChildCount());
		assertEquals("Tue", ((TextView) forecasts.getChildAt(1).findViewById(R.id.meteo_forecast_day)).getText().toString());
		// A forecast row joins the low and high values, so 5 and 12 give 5 / 12 °C.
		assertEquals("5 / 12 °C", ((TextView) forecasts.getChildAt(1).findViewById(R.id.meteo_forecast_temp)).getText().toString());

		assertEquals("Cities", shadowOf(meteo).getOptionsMenu().findItem(R.id.menu_meteo_settings).getTitle().toString());
		assertTrue(shadowOf(meteo).clickMenuItem(R.id.menu_meteo_settings));
		// Cities is opened for a result, so the choice comes back through the activity result.
		Intent cities = shadowOf(meteo).getNextStartedActivityForResult().intent;
		assertEquals(MeteoCities.class.getName(), cities.getComponent().getClassName());
		// The city is written to the preference directly, as Cities does on a tap, and then the OK
		// result is delivered.
		PreferenceManager.getDefaultSharedPreferences(meteo).edit().putString(MediaMeteoCitiesAbstract.PREF_CITY, "Beta").apply();
		shadowOf(meteo).receiveResult(cities, Activity.RESULT_OK, null);
		ContentServerRule.await(() -> text(meteo, R.id.meteo_details_description).equals("Beta"));
		assertEquals("-3 °C", text(meteo, R.id.meteo_details_current_temp));
		// The same forecasts container is refilled, now with Beta's single day.
		assertEquals(1, forecasts.getChildCount());
	}

	@Test
	public void citiesListTheFeedAndSaveTheTappedOne() throws Exception {
		content.put("meteo.json", METEO);
		MeteoCities cities = Robolectric.buildActivity(MeteoCities.class).setup().get();
		ListView list = (ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0);
		// Waits for both cities to fill the list.
		ContentServerRule.await(() -> list.getCount() == 2);
		assertEquals("Beta", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.meteo_cities_list_item_text)).getText().toString());

		// Tapping Beta saves its name, sets RESULT_OK and finishes, which is the sequence Meteo
		// relies on.
		list.performItemClick(null, 1, 1);
		assertEquals("Beta", PreferenceManager.getDefaultSharedPreferences(cities)
				.getString(MediaMeteoCitiesAbstract.PREF_CITY, null));
		assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
		assertTrue(cities.isFinishing());
	}

	@Test
	public void horoscopeListsEachSignWithItsText() throws Exception {
		// Three signs. Row 2 is checked to show that each row pairs its sign with its own text.
		content.put("sign.json", "[{\"sign\":\"Aries\",\"text\":\"Go.\"},{\"sign\":\"Leo\",\"text\":\"Rest.\"},"
				+ "{\"sign\":\"Pisces\",\"text\":\"Swim.\"}]");
		Horoscope horoscope = Robolectric.buildActivity(Horoscope.class).setup().get();
		AdapterView<?> list = (AdapterView<?>) ((ViewGroup) horoscope.findViewById(android.R.id.content)).getChildAt(0);
		ContentServerRule.await(() -> list.getCount() == 3);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Pisces", ((TextView) row.findViewById(R.id.horoscope_sign)).getText().toString());
		assertEquals("Swim.", ((TextView) row.findViewById(R.id.horoscope_text)).getText().toString());
	}

	@Test
	public void impressumLoadsItsUrl() {
		Impressum impressum = Robolectric.buildActivity(Impressum.class).setup().get();
		WebView web = (WebView) ((ViewGroup) impressum.findViewById(android.R.id.content)).getChildAt(0);
		// Compares against the URL string resource, so no server is involved.
		assertEquals(impressum.getString(R.string.url_impressum), shadowOf(web).getLastLoadedUrl());
	}
}
