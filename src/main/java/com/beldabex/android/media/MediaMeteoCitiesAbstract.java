package com.beldabex.android.media;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hr.selnotia.android.ekipamk.R;

/**
 * The cities of url_meteo; tapping one saves it in PREF_CITY and finishes with RESULT_OK.
 */
public abstract class MediaMeteoCitiesAbstract extends Activity {

	/** Default shared preference that holds the chosen city, read by the meteo screen and the widget. */
	public static final String PREF_CITY = "meteo_city";

	/** The weather in feed of the city saved in PREF_CITY, else the feed's first; null for an empty feed. */
	public static JSONObject chosenCity(Context context, JSONArray feed) {
		String city = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_CITY, null);
		for (int i = 0; i < feed.length(); i++) {
			JSONObject weather = feed.optJSONObject(i);
			if (weather != null && weather.optString("city").equals(city)) {
				return weather;
			}
		}
		return feed.optJSONObject(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ArrayAdapter<String> cities = new ArrayAdapter<String>(this, R.layout.meteo_cities_list_item,
				R.id.meteo_cities_list_item_text);
		ListView list = new ListView(this);
		list.setAdapter(cities);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PreferenceManager.getDefaultSharedPreferences(MediaMeteoCitiesAbstract.this).edit()
						.putString(PREF_CITY, cities.getItem(position)).apply();
				setResult(RESULT_OK);
				finish();
			}
		});
		setContentView(list);
		FeedLoader.load(this, getString(R.string.url_meteo), R.string.meteo_error_download, new FeedLoader.Callback() {
			@Override
			public void onFeed(JSONArray feed) {
				for (int i = 0; i < feed.length(); i++) {
					cities.add(feed.optJSONObject(i).optString("city"));
				}
			}
		});
	}
}
