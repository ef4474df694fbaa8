/*
 * Keeps the widget's clock current. onCreate registers a minute-tick receiver, and onDestroy
 * unregisters it. onStartCommand draws the time at once, so the clock shows without waiting for
 * the next tick. START_STICKY asks the system to recreate the service after it is killed.
 */
package com.beldabex.android.media.widget;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.RemoteViews;

import hr.selnotia.android.ekipamk.R;

/**
 * Sets the widget's time (timeFormat) and date (media_widget_date_format) when it starts and at
 * each minute tick while it runs.
 */
public abstract class MediaWidgetTimeServiceAbstract extends Service {

	private final BroadcastReceiver tick = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showTime();
		}
	};

	/** The provider whose widgets show the time. */
	protected abstract Class<?> getMediaWidgetProvider();

	@Override
	public void onCreate() {
		super.onCreate();
		// ACTION_TIME_TICK is sent once a minute, and only to receivers registered at runtime like
		// this one.
		registerReceiver(tick, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		showTime();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(tick);
		super.onDestroy();
	}

	private void showTime() {
		Date now = new Date(System.currentTimeMillis());
		// Fresh views are built on every call and pushed to every widget id of
		// getMediaWidgetProvider().
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.media_widget);
		views.setTextViewText(R.id.media_widget_time,
				new SimpleDateFormat(getString(R.string.timeFormat)).format(now));
		views.setTextViewText(R.id.media_widget_date,
				new SimpleDateFormat(getString(R.string.media_widget_date_format)).format(now));
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(this, getMediaWidgetProvider())), views);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused; the service runs only through startService.
		return null;
	}
}
