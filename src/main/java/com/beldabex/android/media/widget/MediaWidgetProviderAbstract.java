package com.beldabex.android.media.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen widget: on each update it starts the update service (news and weather) and the
 * time service (clock); when the last widget is removed the clock stops.
 */
public abstract class MediaWidgetProviderAbstract extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		context.startService(new Intent(context, getWidgetUpdateService()));
		context.startService(new Intent(context, getWidgetTimeService()));
	}

	@Override
	public void onDisabled(Context context) {
		context.stopService(new Intent(context, getWidgetTimeService()));
	}

	/** The service that fills the widget with news and weather. */
	protected abstract Class<?> getWidgetUpdateService();

	/** The service that keeps the widget's time and date. */
	protected abstract Class<?> getWidgetTimeService();
}
