/*
 * A BaseAdView tagged with S8View that adds no behaviour of its own. The constructor only forwards
 * the Context, and decoder calls set the three text fields when the object is built.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.ad.view.BaseAdView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class AdPlainView extends BaseAdView implements S8View {
    private String primaryText = StringDecryptor.decrypt2(new byte[]{}, 146);
    private String secondaryText = ByteDecoderAlt.decode(new byte[]{-78}, 129);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 240);

    public AdPlainView(Context mContext) {
        super(mContext);
    }
}
