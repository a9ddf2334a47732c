/*
 * Exposes methods to page JavaScript through the WebView JavascriptInterface mechanism and relays
 * each to a Listener. Each method parses its string argument as a JSON object, wraps it in
 * ExtraInfo and calls the matching listener method; with no listener set the call does nothing,
 * and JSON that fails to parse is logged and dropped. AdWebView installs the listener when it
 * loads a page and clears it on release.
 */
package com.vivo.mobilead.unified.base.view.info;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    /**
     * Written from the view side and read on the WebView's bridge thread, with no synchronization
     * around it.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;

    }

    @JavascriptInterface
    public void reduceTime(String result) {
    }

    @JavascriptInterface
    public void adsConvert(String result) {
        try {
            // The listener is checked before parsing, so with no listener even malformed JSON is
            // silently ignored rather than logged.
            if (listener != null) {
                listener.onAdsConvert(new ExtraInfo(new JSONObject(result)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithError(ByteDecoderAlt.decode(new byte[]{}, 28), StringDecryptor.decrypt2(new byte[]{}, 20), e);
        }
    }

    @JavascriptInterface
    public void closeWebview(String result) {
        try {
            if (listener != null) {
                listener.onCloseWebview(new ExtraInfo(new JSONObject(result)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithError(StringDecryptor.decrypt2(new byte[]{}, 249), ByteDecoderAlt.decode(new byte[]{}, 132), e);
        }

    }

    @JavascriptInterface
    public void getAdsData(String result) {
        // Unlike the other methods this catches every Exception, so a failure thrown inside the
        // listener's handler is also logged instead of propagating back to the page's script call.
        try {
            if (listener != null) {
                listener.onGetAdsData(new ExtraInfo(new JSONObject(result)));
            }
        } catch (Exception e) {
            Logger.logVerboseWithError(ByteDecoderAlt.decode(new byte[]{}, 253), StringDecryptor.decrypt2(new byte[]{}, 56), e);
        }

    }

    @JavascriptInterface
    public void registerVideoStateChange(String result) {
        try {
            if (listener != null) {
                listener.onRegisterVideoStateChange(new ExtraInfo(new JSONObject(result)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithError(ByteDecoderAlt.decode(new byte[]{}, 130), StringDecryptor.decrypt2(new byte[]{}, 105), e);
        }

    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String result) {
        try {
            if (listener != null) {
                listener.onRegisterVisibilityChange(new ExtraInfo(new JSONObject(result)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithError(ByteDecoderAlt.decode(new byte[]{}, 103), StringDecryptor.decrypt2(new byte[]{}, 226), e);
        }

    }

    @JavascriptInterface
    public void requestVideoCallback(String result) {
        try {
            if (listener != null) {
                listener.onRequestVideoCallback(new ExtraInfo(new JSONObject(result)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithError(ByteDecoderAlt.decode(new byte[]{}, 64), StringDecryptor.decrypt2(new byte[]{}, 241), e);
        }

    }

    @JavascriptInterface
    public void sendTrack(String result) {
        try {
            if (listener != null) {
                listener.onSendTrack(new ExtraInfo(new JSONObject(result)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithError(StringDecryptor.decrypt2(new byte[]{}, 111), ByteDecoderAlt.decode(new byte[]{}, 69), e);
        }

    }

    @JavascriptInterface
    public void setVideoState(String result) {
        try {
            if (listener != null) {
                listener.onSetVideoState(new ExtraInfo(new JSONObject(result)));
            }
        } catch (JSONException e) {
            Logger.logVerboseWithError(ByteDecoderAlt.decode(new byte[]{}, 192), ByteDecoderAlt.decode(new byte[]{}, 193), e);
        }
    }

    /**
     * Each method gets the page's parsed JSON and may run off the UI thread, so implementations
     * that touch views or the player move the work elsewhere, as AdWebView does with
     * AdThreadManager and dispatchToJs.
     */
    public interface Listener {
        void onSetVideoState(ExtraInfo extraInfo);

        void onSendTrack(ExtraInfo extraInfo);

        void onCloseWebview(ExtraInfo extraInfo);

        void onRequestVideoCallback(ExtraInfo extraInfo);

        void onRegisterVisibilityChange(ExtraInfo extraInfo);

        void onGetAdsData(ExtraInfo extraInfo);

        void onAdsConvert(ExtraInfo extraInfo);

        void onRegisterVideoStateChange(ExtraInfo extraInfo);
    }
}
