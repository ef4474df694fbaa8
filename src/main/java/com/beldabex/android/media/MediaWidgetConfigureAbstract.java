/*
 * Builds the widget's configuration screen. The result is set to cancelled before anything else,
 * and the widget id is taken from the launching intent. The city list is filled by a
 * FeedLoader.load callback once the meteo feed arrives. A tap passes that row's city string to
 * choose(), which stores it, pushes an update broadcast to the widget's own provider, and only
 * then reports success with the same widget id.
 */
package com.beldabex.android.media;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hr.selnotia.android.ekipamk.R;

/**
 * Widget setup: lists the meteo feed's cities; a tap saves the city as the chosen one
 * (MediaMeteoCitiesAbstract.PREF_CITY), asks the widget's provider to update, and finishes with
 * RESULT_OK and the widget id.
 */
public abstract class MediaWidgetConfigureAbstract extends Activity {

	/**
	 * Id of the widget being configured; choose() reads it for the update broadcast and the
	 * result.
	 */
	private int widgetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so that a back press or the early finish below reports cancellation and the
		// host does not place the widget.
		setResult(RESULT_CANCELED);
		widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		// Without an id there is no widget to configure.
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
			return;
		}
		setTitle(R.string.chooseCity);
		setContentView(R.layout.meteo_cities_list_4widget);
		final ListView list = (ListView) findViewById(R.id.meteo_cities_list_4widget);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				choose((String) parent.getItemAtPosition(position));
			}
		});
		FeedLoader.load(this, getString(R.string.url_meteo), R.string.meteo_error_download, new FeedLoader.Callback() {
			@Override
			public void onFeed(JSONArray feed) {
				List<String> cities = new ArrayList<String>();
				for (int i = 0; i < feed.length(); i++) {
					// Entries that are not JSON objects are skipped; an object without "city" adds
					// an empty string, since optString defaults to "".
					JSONObject weather = feed.optJSONObject(i);
					if (weather != null) {
						cities.add(weather.optString("city"));
					}
				}
				list.setAdapter(new ArrayAdapter<String>(MediaWidgetConfigureAbstract.this,
						R.layout.meteo_city_list_4_widget_item, cities));
			}
		});
	}

	private void choose(String city) {
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(MediaMeteoCitiesAbstract.PREF_CITY, city).commit();
		// The info is null when the id is not bound to a provider, and then no update broadcast is
		// sent.
		AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId);
		if (info != null) {
			sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
					.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widgetId }));
		}
		// The host expects the configured widget's id back with RESULT_OK.
		setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		finish();
	}
}
