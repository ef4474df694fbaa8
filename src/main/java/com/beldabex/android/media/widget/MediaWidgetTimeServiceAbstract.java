package com.beldabex.android.media.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MediaWidgetTimeServiceAbstract extends Service {

	protected abstract Class<?> getMediaWidgetProvider();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
