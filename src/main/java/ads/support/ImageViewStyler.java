/*
 * Loads an image into an ImageView by picking a resource key from one of four key tables, chosen
 * by a kind number and a variant index. The key goes to the shared image loader with a decoded
 * option string. It also gives two dp-based sizes, converted through the app-wide context held by
 * AppContextHolder.
 */
package ads.support;

import android.widget.ImageView;

import app.crypto.StringDecryptor;
import app.sdk.core.ui.ads.imageloader.ImageLoaderProvider;
import ads.core.AppContextHolder;

public class ImageViewStyler {

    public static final String[] kindZeroKeys = {

    };

    public static final String[] kindOneKeys = {

    };

    public static final String[] kindTwoKeys = {

    };

    public static final String[] kindThreeKeys = {

    };

    /**
     * Apply the default (kind 0) image to an ImageView.
     */
    public static void applyDefaultStyle(ImageView imgView, boolean isPartial) {
        // Passes kind 0 with variantFlag false, so the key index is 1 when isPartial is true and 0
        // otherwise.
        applyStyleVariant(imgView, 0, false, isPartial);
    }

    public static int getLargeSize() {
        // Converts 44 dp to pixels for the current context through ResourceConfig.dpToPx.
        return ResourceConfig.dpToPx(AppContextHolder.getInstance().getContext(), 44);
    }

    public static int getSmallSize() {
        return ResourceConfig.dpToPx(AppContextHolder.getInstance().getContext(), 16);
    }

    public static void applyStyleVariant(ImageView imgView, int kindFlag, boolean variantFlag, boolean isPartial) {

        // A null view returns before any key lookup or load call.
        if (imgView == null) return;

        // variantFlag takes precedence over isPartial when picking the key index
        int idx = variantFlag ? 2 : (isPartial ? 1 : 0);
        String resourceKey = null;

        // A kindFlag outside 0 to 3 matches no case and leaves resourceKey null, which is still
        // passed to load.
        switch (kindFlag) {
            case 0:
                resourceKey = kindZeroKeys[idx];
                break;
            case 1:
                resourceKey = kindOneKeys[idx];
                break;
            case 2:
                resourceKey = kindTwoKeys[idx];
                break;
            case 3:
                resourceKey = kindThreeKeys[idx];
                break;
        }

        ImageLoaderProvider.getInstance().load(resourceKey, imgView, null,
                StringDecoder.decode(StringDecryptor.decrypt2(new byte[]{}, 232)));
    }
}
