package app.sdk.media.image.loader.callback;

import app.image.load.ImageLoader;

/**
 * The image-load listener under the name ad.banner.view.ImageLoadListener implements.
 */
public interface ImageLoadCallback extends ImageLoader.ImageLoadListener {
}
