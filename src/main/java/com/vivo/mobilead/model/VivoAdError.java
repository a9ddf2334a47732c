package com.vivo.mobilead.model;

/**
 * The ad error under the name the loaders use; the same thing as
 * {@link com.vivo.mobilead.unified.base.VivoAdError}.
 */
public class VivoAdError extends com.vivo.mobilead.unified.base.VivoAdError {

    public VivoAdError(String msg, int code) {
        super(code, msg);
    }
}
