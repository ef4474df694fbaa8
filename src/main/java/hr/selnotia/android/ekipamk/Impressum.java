/*
 * Concrete impressum activity inheriting everything from the shared media base class.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.MediaImpressumAbstract;

public class Impressum extends MediaImpressumAbstract {

}
