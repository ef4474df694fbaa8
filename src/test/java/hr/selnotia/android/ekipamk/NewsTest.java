/*
 * Exercises the news screens end to end against a served feed. Each test puts files on the
 * ContentServerRule server, starts Home, waits for its list, then follows the intents that taps
 * start into NewsDetails and GalleryDetails. The last test stops the server to check the cached
 * copy and then the error path. The helpers homeList, home and text are static so
 * ReporterSettingsTest can reuse them.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldabex.android.media.FeedLoader;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Two items that cover both branches. The first has an HTML description, a main image and two
	 * gallery images. The second has an empty image and an empty images array, so its gallery
	 * button must stay hidden.
	 */
	static final String NEWS = "[{\"title\":\"Bridge opens\",\"date\":\"2026-12-16 09:30\","
			+ "\"description\":\"<p>Open after <b>two years</b>.</p>\",\"image\":\"" + ContentServerRule.url("a.png")
			+ "\",\"images\":[\"" + ContentServerRule.url("a.png") + "\",\"" + ContentServerRule.url("b.png") + "\"]},"
			+ "{\"title\":\"Market on Friday\",\"date\":\"2026-12-15\",\"description\":\"Forty stalls\",\"image\":\"\",\"images\":[]}]";

	@Rule
	public ContentServerRule rule = new ContentServerRule();

	/**
	 * Home gets its list adapter only after the feed load completes, not during setup. This helper
	 * therefore waits for a non-null adapter before returning the list.
	 */
	static ListView homeList(Home home) {
		ListView list = home.findViewById(android.R.id.list);
		ContentServerRule.await(() -> list.getAdapter() != null);
		return list;
	}

	static Home home() {
		// setup() drives the activity through create, start and resume, so the feed load has
		// already begun when this returns.
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	@Test
	public void homeListsTheNewsAndOpensAnItemOrItsPhotos() throws Exception {
		rule.put("news.json", NEWS);
		Home home = home();
		ListView list = homeList(home);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Bridge opens", text(first, R.id.news_list_item_title));
		assertEquals("2026-12-16 09:30", text(first, R.id.news_list_item_date));
		// The HTML markup in the description must be stripped, leaving only its text.
		assertEquals("Open after two years.", text(first, R.id.news_list_item_description));
		assertEquals(View.GONE, second.findViewById(R.id.news_list_item_button_gallery_image).getVisibility());

		// Position 1 is the second item. The started intent must carry that item's JSON under
		// FeedLoader.EXTRA_ITEM.
		list.performItemClick(second, 1, 1);
		Intent details = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("Market on Friday", new JSONObject(details.getStringExtra(FeedLoader.EXTRA_ITEM)).getString("title"));

		// The first item's gallery button opens GalleryDetails, and its extra keeps both image
		// URLs.
		first.findViewById(R.id.news_list_item_button_gallery_image).performClick();
		Intent photos = shadowOf(home).getNextStartedActivity();
		assertEquals(GalleryDetails.class.getName(), photos.getComponent().getClassName());
		assertEquals(2, new JSONObject(photos.getStringExtra(FeedLoader.EXTRA_ITEM)).getJSONArray("images").length());
	}

	@Test
	public void menuOffersEachEnabledSectionAndOpensIt() {
		Home home = home();
		RoboMenu menu = new RoboMenu(home);
		// A stale entry is added first, so the exact title list below also proves that
		// onPrepareOptionsMenu rebuilds the menu instead of appending to it.
		menu.add("stale");
		home.onPrepareOptionsMenu(menu);
		List<String> titles = new ArrayList<>();
		List<String> opened = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) {
			titles.add(menu.getItem(i).getTitle().toString());
			// Each selection must report that it was handled and start exactly one activity.
			// getNextStartedActivity takes the intents in order, so titles and opened stay
			// aligned.
			assertTrue(home.onOptionsItemSelected(menu.getItem(i)));
			opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals(Arrays.asList("Gallery", "Weather", "Horoscope", "Games", "Solitaire", "Sokoban", "Reporter",
				"Impressum", "Settings"), titles);
		assertEquals(Arrays.asList(Gallery.class.getName(), Meteo.class.getName(), Horoscope.class.getName(),
				Games.class.getName(), hr.selnotia.android.ekipamk.solitaire.Solitaire.class.getName(),
				hr.selnotia.android.ekipamk.sokoban.Sokoban.class.getName(), Reporter.class.getName(),
				Impressum.class.getName(), Settings.class.getName()), opened);
	}

	@Test
	public void newsDetailsShowsTheItemAndOpensItsPhotos() throws Exception {
		rule.put("news.json", NEWS);
		// A 7×5 image is served as a.png. Once the loaded bitmap reads 7 wide, the picture is
		// known to come from the server rather than from a placeholder.
		BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		rule.put("a.png", png.toByteArray());
		Home home = home();
		ListView list = homeList(home);
		// Position 0 is the item with images, so both the main image and the gallery button apply.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The details activity is built from the intent that Home started, as the system would
		// launch it.
		NewsDetails details = Robolectric.buildActivity(NewsDetails.class, shadowOf(home).getNextStartedActivity())
				.setup().get();

		assertEquals("Bridge opens", text(details.getWindow().getDecorView(), R.id.news_details_title));
		assertEquals("2026-12-16 09:30", text(details.getWindow().getDecorView(), R.id.news_details_published));
		assertEquals("Open after two years.", text(details.getWindow().getDecorView(), R.id.news_details_description));
		ImageView main = details.findViewById(R.id.news_details_main_image);
		ContentServerRule.await(() -> ((BitmapDrawable) main.getDrawable()).getBitmap().getWidth() == 7);

		details.findViewById(R.id.news_details_image_gallery_button).performClick();
		Intent photos = shadowOf(details).getNextStartedActivity();
		assertEquals(GalleryDetails.class.getName(), photos.getComponent().getClassName());
		assertEquals(2, new JSONObject(photos.getStringExtra(FeedLoader.EXTRA_ITEM)).getJSONArray("images").length());
	}

	@Test
	public void serverDownShowsTheCachedNewsElseTheError() throws Exception {
		rule.put("news.json", NEWS);
		// The first Home loads the feed while the server is up, which leaves a copy in the cache.
		homeList(home());
		rule.server.stop();

		Home offline = home();
		// With the server stopped, the two cached items still fill the list, and a toast reports
		// offline mode.
		assertEquals(2, homeList(offline).getAdapter().getCount());
		assertEquals(offline.getString(R.string.media_offline_message), ShadowToast.getTextOfLatestToast());

		// Clearing the cache's feeds folder leaves nothing to fall back on.
		for (File file : new File(offline.getCacheDir(), "feeds").listFiles()) {
			file.delete();
		}
		Home empty = home();
		ContentServerRule.await(() -> empty.getString(R.string.news_error_download).equals(ShadowToast.getTextOfLatestToast()));
		// With neither the server nor a cache, Home shows the download error and never sets an
		// adapter.
		assertNull(((ListView) empty.findViewById(android.R.id.list)).getAdapter());
	}

	static String text(View root, int id) {
		// Surrounding whitespace is trimmed, so the asserts compare only the visible words.
		return ((TextView) root.findViewById(id)).getText().toString().trim();
	}
}
