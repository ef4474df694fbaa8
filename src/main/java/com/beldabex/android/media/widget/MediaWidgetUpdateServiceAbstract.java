package com.beldabex.android.media.widget;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.beldabex.android.media.FeedLoader;
import com.beldabex.android.media.MediaMeteoCitiesAbstract;

import hr.selnotia.android.ekipamk.R;

/**
 * Fills the widget in the background: the first three news items (title and date) and the chosen
 * city's weather, with their clicks; then updates the widgets of getWidgetProviderClass() and stops.
 * A feed that can't be fetched comes from the cache; with no copy its part is left as it was.
 */
public abstract class MediaWidgetUpdateServiceAbstract extends Service {

	private static final int[] ITEMS = { R.id.media_widget_item_1, R.id.media_widget_item_2, R.id.media_widget_item_3 };
	private static final int[] TITLES = { R.id.media_widget_1_text_1, R.id.media_widget_2_text_1, R.id.media_widget_3_text_1 };
	private static final int[] DATES = { R.id.media_widget_1_text_2, R.id.media_widget_2_text_2, R.id.media_widget_3_text_2 };

	private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

	/** The provider whose widgets this service fills. */
	protected abstract Class<?> getWidgetProviderClass();

	/** The screen opened by a tap on the widget's top bar. */
	protected abstract Class<?> getLauncherClass();

	/** The screen opened by a tap on the weather. */
	protected abstract Class<?> getMeteoClass();

	/** The screen opened by a tap on a news item, given the item in FeedLoader.EXTRA_ITEM. */
	protected abstract Class<?> getItemClickClass();

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final RemoteViews views = buildViews(feed(R.string.url_news_channel), feed(R.string.url_meteo));
				main.post(new Runnable() {
					@Override
					public void run() {
						AppWidgetManager manager = AppWidgetManager.getInstance(MediaWidgetUpdateServiceAbstract.this);
						manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(
								MediaWidgetUpdateServiceAbstract.this, getWidgetProviderClass())), views);
						stopSelf(startId);
					}
				});
			}
		}.start();
		return START_NOT_STICKY;
	}

	/** The feed of the url string urlRes, from the server, else the cache, else null. */
	private JSONArray feed(int urlRes) {
		String url = getString(urlRes);
		try {
			return FeedLoader.fetch(this, url);
		} catch (Exception e) {
			return FeedLoader.cached(this, url);
		}
	}

	private RemoteViews buildViews(JSONArray news, JSONArray meteo) {
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.media_widget);
		views.setOnClickPendingIntent(R.id.media_widget_topbar_image,
				PendingIntent.getActivity(this, 0, new Intent(this, getLauncherClass()), FLAGS));
		views.setOnClickPendingIntent(R.id.media_widget_weather_container,
				PendingIntent.getActivity(this, 0, new Intent(this, getMeteoClass()), FLAGS));
		views.setOnClickPendingIntent(R.id.media_widget_refresh,
				PendingIntent.getService(this, 0, new Intent(this, getClass()), FLAGS));
		if (news != null) {
			for (int i = 0; i < ITEMS.length; i++) {
				JSONObject item = news.optJSONObject(i);
				if (item == null) {
					views.setViewVisibility(ITEMS[i], View.GONE);
					continue;
				}
				views.setViewVisibility(ITEMS[i], View.VISIBLE);
				views.setTextViewText(TITLES[i], item.optString("title"));
				views.setTextViewText(DATES[i], item.optString("date"));
				Intent open = new Intent(this, getItemClickClass()).putExtra(FeedLoader.EXTRA_ITEM, item.toString());
				views.setOnClickPendingIntent(ITEMS[i], PendingIntent.getActivity(this, i + 1, open, FLAGS));
			}
		}
		JSONObject weather = meteo == null ? null : MediaMeteoCitiesAbstract.chosenCity(this, meteo);
		if (weather != null) {
			views.setTextViewText(R.id.media_widget_weather_city, weather.optString("city"));
			views.setTextViewText(R.id.media_widget_weather_info_1,
					weather.optString("temperature") + "\u00b0, " + weather.optString("condition"));
		}
		return views;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
