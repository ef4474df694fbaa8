package com.beldabex.android.media;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hr.selnotia.android.ekipamk.R;

/**
 * The galleries of url_gallery_channel (title, date, first image, image count); tapping one opens
 * getGalleryDetailsClass() with that gallery in FeedLoader.EXTRA_ITEM.
 */
public abstract class MediaGalleryAbstract extends Activity {

	private final FeedAdapter adapter = new FeedAdapter(new JSONArray()) {
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
			}
			JSONObject gallery = (JSONObject) getItem(position);
			JSONArray images = gallery.optJSONArray("images");
			int count = images == null ? 0 : images.length();
			((TextView) view.findViewById(R.id.gallery_item_text)).setText(gallery.optString("title"));
			((TextView) view.findViewById(R.id.gallery_item_date)).setText(gallery.optString("date"));
			((TextView) view.findViewById(R.id.gallery_item_image_count)).setText(String.valueOf(count));
			ImageLoader.load((ImageView) view.findViewById(R.id.gallery_item_image),
					count == 0 ? null : images.optString(0));
			return view;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		ListView list = (ListView) findViewById(R.id.gallery_listview);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Class<? extends Activity> details = getGalleryDetailsClass();
				if (details != null) {
					startActivity(new Intent(MediaGalleryAbstract.this, details)
							.putExtra(FeedLoader.EXTRA_ITEM, adapter.getItem(position).toString()));
				}
			}
		});
		FeedLoader.load(this, getString(R.string.url_gallery_channel), R.string.gallery_error_download,
				new FeedLoader.Callback() {
					@Override
					public void onFeed(JSONArray feed) {
						adapter.setFeed(feed);
					}
				});
	}

	/** The screen that shows one gallery's thumbnails; null when galleries cannot be opened. */
	protected abstract Class<? extends Activity> getGalleryDetailsClass();
}
