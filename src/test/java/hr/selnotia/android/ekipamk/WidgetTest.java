/*
 * Drives the home-screen widget through its provider and two services against stub news and
 * weather feeds. Each test creates or binds a widget, runs the services its intents queue, and
 * reads the widget's views. The tests cover the filled view, the launch targets of its taps,
 * configuration of the weather city, the minute-tick clock and fallback to cached feeds.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldabex.android.media.FeedLoader;
import com.beldabex.android.media.MediaMeteoCitiesAbstract;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	@Rule
	public ContentServerRule server = new ContentServerRule();

	/**
	 * The shadows below are kept in fields because the started-service queue is drained from
	 * several places.
	 */
	private Application app;
	private ShadowApplication shadowApp;
	private ShadowAppWidgetManager widgets;

	@Before
	public void serve() throws Exception {
		// Four stories are served, one more than the three widget slots the tests read. The
		// weather feed lists two cities, the first being Kumanovo.
		server.put("news.json", "[" + news(1) + "," + news(2) + "," + news(3) + "," + news(4) + "]");
		server.put("meteo.json", "[{\"city\":\"Kumanovo\",\"temperature\":\"4\",\"condition\":\"Fog\"},"
				+ "{\"city\":\"Struga\",\"temperature\":\"9\",\"condition\":\"Rain\"}]");
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	private static String news(int n) {
		// The date's last digit follows n, so story 2 gets "2026-12-12 08:00".
		return "{\"title\":\"Story " + n + "\",\"date\":\"2026-12-1" + n + " 08:00\",\"description\":\"Text " + n + "\"}";
	}

	/** A widget added starts both services, which fill it; each click opens its screen. */
	@Test
	public void widgetShowsNewsWeatherTimeAndOpensScreens() throws Exception {
		int id = widgets.createWidget(WidgetProvider.class, R.layout.media_widget);
		// Creating the widget queues service starts that nothing runs on its own. They run here so
		// the widget gets filled.
		runStartedServices();
		View widget = widgets.getViewFor(id);
		// The fill arrives after the feed download. Slot 3 is the last one written, so the test
		// waits for it before reading the rest.
		ContentServerRule.await(() -> text(widget, R.id.media_widget_3_text_1).equals("Story 3"));

		assertEquals("Story 1", text(widget, R.id.media_widget_1_text_1));
		assertEquals("2026-12-12 08:00", text(widget, R.id.media_widget_2_text_2));
		assertEquals("Kumanovo", text(widget, R.id.media_widget_weather_city));
		// The weather line joins the temperature, a degree sign, and the condition.
		assertEquals("4\u00b0, Fog", text(widget, R.id.media_widget_weather_info_1));
		// The clock shows the current device time in hours and minutes.
		assertEquals(now("HH:mm"), text(widget, R.id.media_widget_time));

		widget.findViewById(R.id.media_widget_item_2).performClick();
		Intent item = shadowApp.getNextStartedActivity();
		assertEquals(NewsDetails.class.getName(), item.getComponent().getClassName());
		// Slot 2's intent carries the second story's JSON.
		assertEquals("Text 2", new JSONObject(item.getStringExtra(FeedLoader.EXTRA_ITEM)).getString("description"));
		widget.findViewById(R.id.media_widget_topbar_image).performClick();
		assertEquals(Home.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
		widget.findViewById(R.id.media_widget_weather_container).performClick();
		assertEquals(Meteo.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
		widget.findViewById(R.id.media_widget_refresh).performClick();
		// Refresh starts the update service rather than an activity.
		assertEquals(WidgetUpdateService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
	}

	/** Set up as a launcher does (bind, then configure): the picked city is saved and shown. */
	@Test
	public void setupSavesTheCityAndUpdatesItsWidget() {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, WidgetProvider.class);
		// Id 5 is bound to the provider before configuration, as a launcher does.
		widgets.addBoundWidget(5, info);
		ActivityController<WidgetConfigure> setup = Robolectric.buildActivity(WidgetConfigure.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)).setup();
		ListView list = setup.get().findViewById(R.id.meteo_cities_list_4widget);
		// The city list loads from the weather feed, so the test waits for both cities.
		ContentServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		// Position 1 is Struga, the second city in the feed.
		shadowOf(list).performItemClick(1);

		assertTrue(setup.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(setup.get()).getResultCode());
		// The result must echo the widget id, or the launcher would not keep the widget.
		assertEquals(5, shadowOf(setup.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertEquals("Struga", PreferenceManager.getDefaultSharedPreferences(app)
				.getString(MediaMeteoCitiesAbstract.PREF_CITY, null));
		// Idling lets the update the configure step requested queue its service start, which
		// runStartedServices then runs.
		ShadowLooper.idleMainLooper();
		runStartedServices();
		// The view for id 5 may not exist until the update lands, hence the null check in the
		// wait.
		ContentServerRule.await(() -> widgets.getViewFor(5) != null
				&& text(widgets.getViewFor(5), R.id.media_widget_weather_info_1).equals("9\u00b0, Rain"));
		assertEquals("Struga", text(widgets.getViewFor(5), R.id.media_widget_weather_city));
		assertEquals("Story 1", text(widgets.getViewFor(5), R.id.media_widget_1_text_1));
	}

	/** The clock moves at each minute tick while the time service runs, and no more once it stops. */
	@Test
	public void clockFollowsTheMinuteTickWhileTheTimeServiceRuns() {
		int id = widgets.createWidget(WidgetProvider.class, R.layout.media_widget);
		ServiceController<WidgetTimeService> time = Robolectric.buildService(WidgetTimeService.class).create().startCommand(0, 1);
		View widget = widgets.getViewFor(id);
		// Starting the time service alone is enough to write today's date.
		assertEquals(now("EEE, d MMM yyyy"), text(widget, R.id.media_widget_date));
		TextView clock = widget.findViewById(R.id.media_widget_time);

		// Clearing the clock first makes any later text a result of the tick, not a leftover.
		clock.setText("");
		tick();
		assertEquals(now("HH:mm"), clock.getText().toString());

		time.destroy();
		clock.setText("");
		tick();
		// After destroy, a tick no longer touches the clock.
		assertEquals("", clock.getText().toString());
	}

	/** A feed that can't be had comes from the cache; with no copy the widget stays empty; the service stops each time. */
	@Test
	public void updateFallsBackToTheCachedFeeds() throws Exception {
		// Views are rebuilt on every update, so text left from an earlier update cannot hide an
		// empty result.
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		int id = widgets.createWidget(WidgetProvider.class, R.layout.media_widget);
		// Removing news.json from the rule's data folder makes that feed unavailable while weather
		// is still served.
		new File(server.data, "news.json").delete();
		update();
		// No news copy exists yet, so the slot stays empty while the weather still fills.
		assertEquals("", text(widgets.getViewFor(id), R.id.media_widget_1_text_1));
		assertEquals("Kumanovo", text(widgets.getViewFor(id), R.id.media_widget_weather_city));

		server.put("news.json", "[" + news(1) + "]");
		// This update succeeds with one story and stores it. The update after the server stops
		// must then fall back to it.
		update();
		server.server.stop();
		update();
		assertEquals("Story 1", text(widgets.getViewFor(id), R.id.media_widget_1_text_1));
		// Only one story is cached, so the second slot is hidden.
		assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.media_widget_item_2).getVisibility());
		assertEquals("Kumanovo", text(widgets.getViewFor(id), R.id.media_widget_weather_city));
	}

	private static void update() {
		Service service = Robolectric.buildService(WidgetUpdateService.class).create().startCommand(0, 1).get();
		// Each update must end with stopSelf, which is what this waits for.
		ContentServerRule.await(() -> shadowOf(service).isStoppedBySelf());
	}

	private static void tick() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Broadcast receivers run on the main looper, so idling delivers the tick before the
		// assert.
		ShadowLooper.idleMainLooper();
	}

	private static String now(String format) {
		// Formats with the default locale and time zone, matching what the widget shows.
		return new SimpleDateFormat(format).format(new Date(System.currentTimeMillis()));
	}

	private void runStartedServices() {
		Intent intent;
		// Drains every queued start. Intents that do not name the update service are run as the
		// time service.
		while ((intent = shadowApp.getNextStartedService()) != null) {
			if (intent.getComponent().getClassName().equals(WidgetUpdateService.class.getName())) {
				Robolectric.buildService(WidgetUpdateService.class, intent).create().startCommand(0, 1);
			} else {
				Robolectric.buildService(WidgetTimeService.class, intent).create().startCommand(0, 1);
			}
		}
	}

	private static String text(View root, int id) {
		// Unlike NewsTest's helper, this does not trim, so an empty slot reads as "".
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
