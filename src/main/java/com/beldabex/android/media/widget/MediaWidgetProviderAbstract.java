package com.beldabex.android.media.widget;

import android.appwidget.AppWidgetProvider;

public abstract class MediaWidgetProviderAbstract extends AppWidgetProvider {

	protected abstract Class<?> getWidgetUpdateService();

	protected abstract Class<?> getWidgetTimeService();
}
