package com.beldabex.android.media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import hr.selnotia.android.ekipamk.R;

/**
 * Each sign of url_sign with its text. The feed has no error string of its own; a failed download
 * shows meteo_error_download, which speaks of a forecast.
 */
public abstract class MediaHoroscopeAbstract extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ListView list = new ListView(this);
		setContentView(list);
		FeedLoader.load(this, getString(R.string.url_sign), R.string.meteo_error_download, new FeedLoader.Callback() {
			@Override
			public void onFeed(JSONArray feed) {
				List<Map<String, String>> signs = new ArrayList<Map<String, String>>();
				for (int i = 0; i < feed.length(); i++) {
					JSONObject sign = feed.optJSONObject(i);
					Map<String, String> row = new HashMap<String, String>();
					row.put("sign", sign.optString("sign"));
					row.put("text", sign.optString("text"));
					signs.add(row);
				}
				list.setAdapter(new SimpleAdapter(MediaHoroscopeAbstract.this, signs, R.layout.horoscope_item,
						new String[] { "sign", "text" }, new int[] { R.id.horoscope_sign, R.id.horoscope_text }));
			}
		});
	}
}
