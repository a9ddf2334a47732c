/*
 * Ad view that adds no behaviour beyond marking itself as an S1View. Everything else comes from
 * BaseSimpleAdView.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.ad.view.BaseSimpleAdView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class SimpleAdView extends BaseSimpleAdView implements S1View {

    private String textA = ByteDecoderAlt.decode(new byte[]{-88}, 153);
    private String textB = ByteDecoderAlt.decode(new byte[]{95}, 109);
    private String textD = StringDecryptor.decrypt2(new byte[]{}, 19);

    /**
     * Only the single-argument base constructor is offered, so layout inflation, which needs an
     * AttributeSet constructor, cannot create this view.
     */
    public SimpleAdView(Context context) {
        super(context);
    }
}
