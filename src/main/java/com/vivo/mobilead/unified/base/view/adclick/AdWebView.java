/*
 * A CommonWebView tagged with S5View that adds nothing beyond three private text fields set by
 * decoder calls. Its constructor passes the lazy-init flag straight through to CommonWebView.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

public class AdWebView extends CommonWebView implements S5View {
    private String primaryText = ByteDecoderAlt.decode(new byte[]{32}, 18);
    private String secondaryText = ByteDecoderAlt.decode(new byte[]{-55}, 253);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 246);

    public AdWebView(Context context, boolean isLazyInit) {
        super(context, isLazyInit);
    }
}
