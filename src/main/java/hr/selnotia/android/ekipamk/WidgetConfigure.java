/*
 * Concrete widget configuration activity with all behaviour inherited from the shared base.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.MediaWidgetConfigureAbstract;

public class WidgetConfigure extends MediaWidgetConfigureAbstract {
    
}
