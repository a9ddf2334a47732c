/*
 * Displays a solid color through a NativeColorView, created by its builder for each view cache.
 * Attribute parsing can replace the default color through integer key 94842723, which both stores
 * the color and pushes it to the native view at once. When parsing finishes, onParseValueFinished
 * pushes the stored color again. The native view therefore ends with the last parsed color, or
 * with the initial default if none was given.
 */
package com.vivo.mobilead.unified.base.nativeview;

import app.crypto.ByteDecoderAlt;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class AdColorView extends NativeViewBase {

    private NativeColorView nativeView;
    /**
     * Parsed once per instance at construction; setAttribute overwrites it, and
     * onParseValueFinished applies whatever value is current.
     */
    private int defaultColor = Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 162));

    public AdColorView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeView = new NativeColorView(context.forViewConstruction());
        __mNative = nativeView;
    }

    public static class AdColorViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdColorView(context, viewCache);
        }
    }

    public void setBorderRadius(float radius) {
        nativeView.setBorderRadius(radius);
    }

    @Override
    public void onParseValueFinished(float sFactor) {
        super.onParseValueFinished(sFactor);
        nativeView.setColor(defaultColor);
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // Keys the base class accepts are never seen here; only keys it rejects fall through to
        // the color check.
        boolean ret = super.setAttribute(key, value);
        if (ret) {
            return true;
        }

        if (94842723 == key) {
            defaultColor = value;
            nativeView.setColor(value);
            ret = true;
        }
        return ret;
    }

    @Override
    public void reset() {
        super.reset();
    }
}
