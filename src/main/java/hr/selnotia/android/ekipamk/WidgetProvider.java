/*
 * Names the update and time services for the shared widget provider; both services name
 * WidgetProvider back in turn.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.widget.MediaWidgetProviderAbstract;

public class WidgetProvider extends MediaWidgetProviderAbstract {

	@Override
	protected Class<?> getWidgetUpdateService() {
		return WidgetUpdateService.class;
	}

	@Override
	protected Class<?> getWidgetTimeService() {
		return WidgetTimeService.class;
	}

}
