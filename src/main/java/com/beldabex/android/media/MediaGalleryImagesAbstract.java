package com.beldabex.android.media;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hr.selnotia.android.ekipamk.R;

/**
 * The images of the gallery in FeedLoader.EXTRA_ITEM full size in a ViewPager, starting at
 * EXTRA_POSITION, with "n / total" below.
 */
public abstract class MediaGalleryImagesAbstract extends Activity {

	/** Extra with the index of the image to open first; the gallery comes in FeedLoader.EXTRA_ITEM. */
	public static final String EXTRA_POSITION = "position";

	private JSONArray images;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSONObject item = FeedLoader.item(this);
		images = item == null || !item.has("images") ? new JSONArray() : item.optJSONArray("images");
		if (item == null || images == null) {
			finish();
			return;
		}
		setContentView(R.layout.gallery_images);
		indicator = (TextView) findViewById(R.id.gallery_images_numberindicator);
		ViewPager pager = (ViewPager) findViewById(R.id.gallery_images_imagegallery);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.length();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.gallery_images_item, container, false);
				ImageLoader.load(image, images.optString(position));
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showNumber(position);
			}
		});
		int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
		if (position < 0 || position >= images.length()) {
			position = 0;
		}
		pager.setCurrentItem(position, false);
		showNumber(position);
	}

	private void showNumber(int position) {
		indicator.setText(images.length() == 0 ? "" : (position + 1) + " / " + images.length());
	}
}
