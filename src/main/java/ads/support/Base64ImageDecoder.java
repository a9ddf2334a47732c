/*
 * Turns a base64 string into a Bitmap. It returns null for empty input, for empty decoded bytes,
 * for image data it cannot decode, and for any thrown error.
 */
package ads.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Decodes base64-encoded image data into Bitmap objects.
 */
public class Base64ImageDecoder {

    public static Bitmap decodeBase64Bitmap(String base64Data) {
        if (!TextUtils.isEmpty(base64Data)) {
            try {
                // Malformed base64 throws IllegalArgumentException, which the catch below turns
                // into a null result.
                byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
                if (bytes != null && bytes.length > 0) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Throwable t) {
                // decoding failure is non-fatal
            }
        }
        return null;
    }
}
