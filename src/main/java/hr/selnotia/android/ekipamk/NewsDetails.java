/*
 * Names GalleryDetails as the gallery details activity for the shared news details screen.
 */
package hr.selnotia.android.ekipamk;

import android.app.Activity;

import com.beldabex.android.media.MediaNewsDetailsAbstract;

public class NewsDetails extends MediaNewsDetailsAbstract {

	@Override
	protected Class<? extends Activity> getGalleryDetailsClass() {
		return GalleryDetails.class;
	}

}
