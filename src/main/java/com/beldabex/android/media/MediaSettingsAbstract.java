package com.beldabex.android.media;

import java.util.List;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import hr.selnotia.android.ekipamk.R;

/**
 * Settings (xml/settings): the download-to-go preference fetches every feed of
 * getChannelsForCaching() into the FeedLoader cache, for reading without a connection.
 */
public abstract class MediaSettingsAbstract extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference(getString(R.string.key_settings_download_to_go)).setOnPreferenceClickListener(
				new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						downloadToGo();
						return true;
					}
				});
	}

	/** Downloads every channel in the background; toasts when it starts and how it ended. */
	private void downloadToGo() {
		Toast.makeText(this, R.string.media_cache_downloading, Toast.LENGTH_SHORT).show();
		final Context context = getApplicationContext();
		final List<String> urls = getChannelsForCaching();
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				boolean complete = true;
				for (String url : urls) {
					try {
						FeedLoader.fetch(context, url);
					} catch (Exception e) {
						complete = false;
					}
				}
				return complete;
			}

			@Override
			protected void onPostExecute(Boolean complete) {
				Toast.makeText(context, complete ? R.string.media_cache_complete : R.string.media_cache_failed,
						Toast.LENGTH_LONG).show();
			}
		}.execute();
	}

	/** The feed URLs that download-to-go keeps in the cache. */
	protected abstract List<String> getChannelsForCaching();
}
