package com.beldabex.android.media;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hr.selnotia.android.ekipamk.R;

/**
 * Home: the news of url_news_channel in a list, and an options menu with one item per section
 * that the subclass offers (its class is not null).
 */
public abstract class MediaHomeAbstract extends Activity {

	/** The section titles in the menu's order; sections() gives their classes in the same order. */
	private static final int[] SECTION_TITLES = { R.string.news_channels, R.string.gallery, R.string.meteo,
			R.string.horoscope, R.string.games, R.string.solitaire, R.string.sokoban, R.string.tvguide,
			R.string.reporter, R.string.impressum, R.string.settings };

	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		list = (ListView) findViewById(android.R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(getNewsDetailsClass(), (JSONObject) parent.getItemAtPosition(position));
			}
		});
		FeedLoader.load(this, getString(R.string.url_news_channel), R.string.news_error_download,
				new FeedLoader.Callback() {
					@Override
					public void onFeed(JSONArray feed) {
						list.setAdapter(new NewsAdapter(feed));
					}
				});
	}

	/** Builds the menu anew each time it opens: one item per section whose class is not null. */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		Class<?>[] sections = sections();
		for (int i = 0; i < sections.length; i++) {
			if (sections[i] != null) {
				menu.add(Menu.NONE, Menu.FIRST + i, i, SECTION_TITLES[i]);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<? extends Activity>[] sections = sections();
		int index = item.getItemId() - Menu.FIRST;
		if (index >= 0 && index < sections.length && sections[index] != null) {
			startActivity(new Intent(this, sections[index]));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The section classes in the order of SECTION_TITLES, read anew on each call. */
	@SuppressWarnings("unchecked")
	private Class<? extends Activity>[] sections() {
		return new Class[] { getNewsChannelClass(), getGalleryClass(), getMeteoClass(), getHoroscopeClass(),
				getGamesClass(), getSolitaireClass(), getSokobanClass(), getTvGuideClass(), getReporterClass(),
				getImpressumClass(), getSettingsClass() };
	}

	/** Opens activity with item as its FeedLoader.EXTRA_ITEM. */
	private void open(Class<? extends Activity> activity, JSONObject item) {
		startActivity(new Intent(this, activity).putExtra(FeedLoader.EXTRA_ITEM, item.toString()));
	}

	/** The galleries list screen, or null. */
	protected abstract Class<? extends Activity> getGalleryClass();

	/** The impressum screen, or null. */
	protected abstract Class<? extends Activity> getImpressumClass();

	/** The reporter screen, or null. */
	protected abstract Class<? extends Activity> getReporterClass();

	/** The screen that shows a news item's images, or null for no photos button. */
	protected abstract Class<? extends Activity> getGalleryDetailsClass();

	/** The screen that shows one news item. */
	protected abstract Class<? extends Activity> getNewsDetailsClass();

	/** The news channels screen, or null. */
	protected abstract Class<? extends Activity> getNewsChannelClass();

	/** The weather screen, or null. */
	protected abstract Class<? extends Activity> getMeteoClass();

	/** The horoscope screen, or null. */
	protected abstract Class<? extends Activity> getHoroscopeClass();

	/** The solitaire game, or null. */
	protected abstract Class<? extends Activity> getSolitaireClass();

	/** The sokoban game, or null. */
	protected abstract Class<? extends Activity> getSokobanClass();

	/** The TV guide screen, or null. */
	protected abstract Class<? extends Activity> getTvGuideClass();

	/** The settings screen, or null. */
	protected abstract Class<? extends Activity> getSettingsClass();

	/** The games list screen, or null. */
	protected abstract Class<? extends Activity> getGamesClass();

	/** The news items as rows of news_list_item. */
	private class NewsAdapter extends FeedAdapter {

		NewsAdapter(JSONArray feed) {
			super(feed);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.news_list_item, parent, false);
			final JSONObject item = (JSONObject) getItem(position);
			((TextView) view.findViewById(R.id.news_list_item_title)).setText(item.optString("title"));
			((TextView) view.findViewById(R.id.news_list_item_date)).setText(item.optString("date"));
			((TextView) view.findViewById(R.id.news_list_item_description))
					.setText(Html.fromHtml(item.optString("description")).toString().replaceAll("\\s+", " ").trim());
			ImageLoader.load((ImageView) view.findViewById(R.id.news_list_item_image), item.optString("image"));
			View photos = view.findViewById(R.id.news_list_item_button_gallery_image);
			JSONArray images = item.optJSONArray("images");
			boolean offered = images != null && images.length() > 0 && getGalleryDetailsClass() != null;
			photos.setVisibility(offered ? View.VISIBLE : View.GONE);
			photos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					open(getGalleryDetailsClass(), item);
				}
			});
			return view;
		}
	}
}
