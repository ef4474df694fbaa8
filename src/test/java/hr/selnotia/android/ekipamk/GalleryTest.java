/*
 * Tests the gallery screens: the list built from a feed on the test server, the error shown when
 * the server is down, the details grid of one gallery, and the image pager. Each screen hands the
 * next a gallery as a JSON string in FeedLoader.EXTRA_ITEM, and the pager also gets an image index
 * in EXTRA_POSITION. The tests check those extras and the started activity rather than open the
 * next screen.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.beldabex.android.media.FeedLoader;
import com.beldabex.android.media.MediaGalleryImagesAbstract;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Rule
	public ContentServerRule content = new ContentServerRule();

	/**
	 * Two galleries, Harbour with two images and Hills with four, whose image URLs point at the
	 * test server. The image files are never written, so only URLs are compared.
	 */
	private static final String GALLERIES = "[{\"title\":\"Harbour\",\"date\":\"2026-01-02\",\"images\":[\""
			+ ContentServerRule.url("h1.png") + "\",\"" + ContentServerRule.url("h2.png") + "\"]},"
			+ "{\"title\":\"Hills\",\"date\":\"2026-01-05\",\"images\":[\"" + ContentServerRule.url("a.png")
			+ "\",\"" + ContentServerRule.url("b.png") + "\",\"" + ContentServerRule.url("c.png") + "\",\""
			+ ContentServerRule.url("d.png") + "\"]}]";

	/**
	 * Clicks the row at position with its own view, and returns the activity the click started, or
	 * null if none.
	 */
	private static Intent click(Activity activity, AdapterView<?> view, int position) {
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void galleryListsTheGalleriesAndOpensOne() throws Exception {
		// The feed must be on the server before the activity starts its load.
		content.put("gallery.json", GALLERIES);
		Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
		AdapterView<?> list = gallery.findViewById(R.id.gallery_listview);
		// The list fills in after the background load, so the test waits for both galleries.
		ContentServerRule.await(() -> list.getAdapter().getCount() == 2);

		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Hills", text(row, R.id.gallery_item_text));
		assertEquals("2026-01-05", text(row, R.id.gallery_item_date));
		assertEquals("4", text(row, R.id.gallery_item_image_count));
		// The row's image view holds the gallery's first image URL as its tag.
		assertEquals(ContentServerRule.url("a.png"), row.findViewById(R.id.gallery_item_image).getTag());

		Intent details = click(gallery, list, 1);
		assertEquals(GalleryDetails.class.getName(), details.getComponent().getClassName());
		// The extra carries the whole gallery as JSON, and its title identifies it.
		assertEquals("Hills", new JSONObject(details.getStringExtra(FeedLoader.EXTRA_ITEM)).getString("title"));
	}

	@Test
	public void galleryShowsItsErrorWithTheServerDownAndNoCopy() {
		// With the server stopped and no earlier copy, the load fails, the error toast appears and
		// the list stays empty.
		content.server.stop();
		Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
		ContentServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(gallery.getString(R.string.gallery_error_download), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((AdapterView<?>) gallery.findViewById(R.id.gallery_listview)).getCount());
	}

	@Test
	public void detailsShowTheGalleryAndOpenTheTappedImage() throws Exception {
		// Details get the gallery directly in the intent, so no server is needed.
		String hills = new JSONArray(GALLERIES).getJSONObject(1).toString();
		Intent intent = new Intent().putExtra(FeedLoader.EXTRA_ITEM, hills);
		GalleryDetails details = Robolectric.buildActivity(GalleryDetails.class, intent).setup().get();
		assertEquals("Hills", ((TextView) details.findViewById(R.id.gallery_details_title)).getText().toString());
		assertEquals("2026-01-05", ((TextView) details.findViewById(R.id.gallery_details_published)).getText().toString());
		AdapterView<?> grid = details.findViewById(R.id.gallery_details_gridview);
		ListAdapter adapter = (ListAdapter) grid.getAdapter();
		assertEquals(4, adapter.getCount());
		// Each grid cell's image carries its URL as a tag, so position 2 holds c.png.
		assertEquals(ContentServerRule.url("c.png"),
				adapter.getView(2, null, grid).findViewById(R.id.gallery_details_item_image).getTag());

		Intent images = click(details, grid, 2);
		assertEquals(GalleryImages.class.getName(), images.getComponent().getClassName());
		// The pager gets the tapped index and the same gallery JSON the details screen had.
		assertEquals(2, images.getIntExtra(MediaGalleryImagesAbstract.EXTRA_POSITION, -1));
		assertEquals(hills, images.getStringExtra(FeedLoader.EXTRA_ITEM));
	}

	@Test
	public void imagesStartAtTheTappedOneAndCountAsTheUserSwipes() throws Exception {
		// getString on an array element returns that object's JSON text, the same form the other
		// extras use.
		Intent intent = new Intent().putExtra(FeedLoader.EXTRA_ITEM, new JSONArray(GALLERIES).getString(1))
				.putExtra(MediaGalleryImagesAbstract.EXTRA_POSITION, 2);
		GalleryImages images = Robolectric.buildActivity(GalleryImages.class, intent).setup().get();
		ViewPager pager = images.findViewById(R.id.gallery_images_imagegallery);
		TextView number = images.findViewById(R.id.gallery_images_numberindicator);
		assertEquals(2, pager.getCurrentItem());
		// The indicator counts from one, so item 2 of 4 shows 3 / 4.
		assertEquals("3 / 4", number.getText().toString());

		// Moving the pager updates the indicator at once and starts no activity.
		pager.setCurrentItem(3);
		assertEquals("4 / 4", number.getText().toString());
		assertNull(shadowOf(images).getNextStartedActivity());
	}
}
