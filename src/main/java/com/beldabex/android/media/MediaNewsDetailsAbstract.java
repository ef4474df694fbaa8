package com.beldabex.android.media;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.selnotia.android.ekipamk.R;

/**
 * One news item (FeedLoader.EXTRA_ITEM): title, published date, description (HTML) and main
 * image; when it has images, news_details_image_gallery_button opens getGalleryDetailsClass().
 */
public abstract class MediaNewsDetailsAbstract extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_details);
		final JSONObject item = FeedLoader.item(this);
		if (item == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.news_details_title)).setText(item.optString("title"));
		((TextView) findViewById(R.id.news_details_published)).setText(item.optString("date"));
		((TextView) findViewById(R.id.news_details_description)).setText(Html.fromHtml(item.optString("description")));
		ImageLoader.load((ImageView) findViewById(R.id.news_details_main_image), item.optString("image"));
		View gallery = findViewById(R.id.news_details_image_gallery_button);
		JSONArray images = item.optJSONArray("images");
		if (images == null || images.length() == 0 || getGalleryDetailsClass() == null) {
			gallery.setVisibility(View.GONE);
		}
		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MediaNewsDetailsAbstract.this, getGalleryDetailsClass())
						.putExtra(FeedLoader.EXTRA_ITEM, item.toString()));
			}
		});
	}

	/** The screen that shows the item's images, or null for no gallery button. */
	protected abstract Class<? extends Activity> getGalleryDetailsClass();
}
