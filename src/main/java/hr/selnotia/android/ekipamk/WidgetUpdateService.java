/*
 * Gives the shared widget update service its classes: WidgetProvider as provider, Home as
 * launcher, Meteo, and NewsDetails as the target for item clicks.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.widget.MediaWidgetUpdateServiceAbstract;

public class WidgetUpdateService extends MediaWidgetUpdateServiceAbstract {

	@Override
	protected Class<?> getWidgetProviderClass() {
		return WidgetProvider.class;
	}

	@Override
	protected Class<?> getLauncherClass() {
		return Home.class;
	}

	@Override
	protected Class<?> getMeteoClass() {
		return Meteo.class;
	}

	@Override
	protected Class<?> getItemClickClass() {
		return NewsDetails.class;
	}

}
