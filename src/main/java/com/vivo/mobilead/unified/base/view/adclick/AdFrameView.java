/*
 * A plain FrameLayout tagged with the S14View interface. It adds no behaviour: it has only a
 * Context constructor and three private text fields, which decoder calls set when the object is
 * created.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

public class AdFrameView extends FrameLayout implements S14View {
    private String primaryText = ByteDecoderAlt.decode(new byte[]{126}, 79);
    private String secondaryText = ByteDecoderAlt.decode(new byte[]{-44}, 231);
    private String extraText = StringDecryptor.decrypt2(new byte[]{}, 172);

    public AdFrameView(@NonNull Context context) {
        super(context);
    }
}
