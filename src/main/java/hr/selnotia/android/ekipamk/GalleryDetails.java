/*
 * Names GalleryImages as the images activity that the shared gallery details screen uses.
 */
package hr.selnotia.android.ekipamk;

import android.app.Activity;

import com.beldabex.android.media.MediaGalleryDetailsAbstract;

public class GalleryDetails extends MediaGalleryDetailsAbstract {

	@Override
	protected Class<? extends Activity> getGalleryImagesActivity() {
		return GalleryImages.class;
	}

}
