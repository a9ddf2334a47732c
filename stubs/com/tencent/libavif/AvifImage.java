// Stand-in for the AVIF decoder library com.tencent.libavif (outside code, native): an image it
// could not decode, so it has no bitmap.
package com.tencent.libavif;

import android.graphics.Bitmap;

public class AvifImage {

    public Bitmap getBitmap(boolean copy) {
        return null;
    }

    public void destroy() {
    }
}
