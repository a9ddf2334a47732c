package com.vivo.ad.endingcard;

import android.content.Context;

import com.vivo.mobilead.unified.base.view.adclick.IndexedClickView;

import java.io.File;

/**
 * Rounded app icon of an ending card; clicking it jumps like the card.
 */
public class IconImageView extends IndexedClickView {

    public IconImageView(Context context, int radius) {
        super(context, radius);
    }

    public void loadImage(byte[] data, File file) {
        setImageData(data, file);
    }
}
