/*
 * Concrete reporter activity; all its behaviour comes from the shared media base class.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.MediaReporterAbstract;

public class Reporter extends MediaReporterAbstract {

}
