package com.beldabex.android.media.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MediaWidgetUpdateServiceAbstract extends Service {

	protected abstract Class<?> getWidgetProviderClass();

	protected abstract Class<?> getLauncherClass();

	protected abstract Class<?> getMeteoClass();

	protected abstract Class<?> getItemClickClass();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
