/*
 * Concrete horoscope activity that takes all its behaviour from the shared media base.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.MediaHoroscopeAbstract;

public class Horoscope extends MediaHoroscopeAbstract {

}
