/*
 * Concrete activity for the shared gallery images screen, adding no behaviour of its own.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.MediaGalleryImagesAbstract;

public class GalleryImages extends MediaGalleryImagesAbstract {
    
}
