/*
 * Plugs this app's GalleryDetails activity into the shared media gallery screen as its details
 * target.
 */
package hr.selnotia.android.ekipamk;

import android.app.Activity;

import com.beldabex.android.media.MediaGalleryAbstract;

public class Gallery extends MediaGalleryAbstract {
    
	@Override
	protected Class<? extends Activity> getGalleryDetailsClass() {
		return GalleryDetails.class;
	}
}
