/*
 * Concrete activity for the shared meteo cities screen, with no added behaviour.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.MediaMeteoCitiesAbstract;

public class MeteoCities extends MediaMeteoCitiesAbstract {
}
