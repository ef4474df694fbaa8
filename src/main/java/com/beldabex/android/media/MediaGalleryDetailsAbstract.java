package com.beldabex.android.media;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import hr.selnotia.android.ekipamk.R;

/**
 * One gallery (or a news item with its images), given in FeedLoader.EXTRA_ITEM: title, date and a
 * grid of thumbnails; tapping one opens getGalleryImagesActivity() at that image.
 */
public abstract class MediaGalleryDetailsAbstract extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final JSONObject item = FeedLoader.item(this);
		final JSONArray images = item == null || !item.has("images") ? new JSONArray() : item.optJSONArray("images");
		if (item == null || images == null) {
			finish();
			return;
		}
		setContentView(R.layout.gallery_details);
		((TextView) findViewById(R.id.gallery_details_title)).setText(item.optString("title"));
		((TextView) findViewById(R.id.gallery_details_published)).setText(item.optString("date"));
		GridView grid = (GridView) findViewById(R.id.gallery_details_gridview);
		grid.setAdapter(new FeedAdapter(images) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.gallery_details_item, parent, false);
				}
				ImageLoader.load((ImageView) view.findViewById(R.id.gallery_details_item_image), images.optString(position));
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Class<? extends Activity> pager = getGalleryImagesActivity();
				if (pager != null) {
					startActivity(new Intent(MediaGalleryDetailsAbstract.this, pager)
							.putExtra(FeedLoader.EXTRA_ITEM, item.toString())
							.putExtra(MediaGalleryImagesAbstract.EXTRA_POSITION, position));
				}
			}
		});
	}

	/** The full-size image pager; null when images cannot be opened. */
	protected abstract Class<? extends Activity> getGalleryImagesActivity();
}
