/*
 * Points the shared widget time service back at WidgetProvider as the provider it works for.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.widget.MediaWidgetTimeServiceAbstract;

public class WidgetTimeService extends MediaWidgetTimeServiceAbstract {

	@Override
	protected Class<?> getMediaWidgetProvider() {
		return WidgetProvider.class;
	}

}
