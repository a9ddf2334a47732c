package com.vivo.mobilead.antifraud.net;

import android.net.Uri;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

/* Where an upload of the anti-fraud part goes: the report address of the options, with the channel,
   app id and SDK version as query parameters. */
public final class RequestBuilder {

    private final String url;

    private RequestBuilder(String url) {
        this.url = url;
    }

    public static RequestBuilder build(String channel, String appId, String sdkVersion) {
        Uri.Builder builder = Uri.parse(VivoAntiFraud.option.getUrl()).buildUpon();
        if (channel != null) {
            builder.appendQueryParameter("channel", channel);
        }
        if (appId != null) {
            builder.appendQueryParameter("appId", appId);
        }
        if (sdkVersion != null) {
            builder.appendQueryParameter("sdkVersion", sdkVersion);
        }
        return new RequestBuilder(builder.build().toString());
    }

    public String getUrl() {
        return url;
    }
}
