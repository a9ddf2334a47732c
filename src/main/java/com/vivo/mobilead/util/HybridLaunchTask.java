/*
 * Pool task queued by HybridHelper.executeAction. It builds a hybrid request from the ad's tag
 * info author and title plus one fixed decoded key/value pair, then executes it. A HybridCallback
 * is given this task so later result handling, such as ShowResultToast, can reach the Context
 * through its public final fields.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Announcement;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;

public final class HybridLaunchTask extends SafeRunnable {

    public final AdItem adItem;
    public final Context context;
    public final int code;
    public final int count;

    public HybridLaunchTask(AdItem adItem, Context context, int code, int count) {
        super();
        this.adItem = adItem;
        this.context = context;
        this.code = code;
        this.count = count;
    }

    @Override
    public void safelyRun() {
        // Tag info is not null-checked here; executeAction only queues this task after
        // canShowAction has required it.
        Announcement announcement = adItem.getTagInfo();

        Request request = new Request(
                ByteDecoderAlt.decrypt(new byte[]{}, 172)
        );

        String appType = announcement.getAuthor();
        request.addParam(
                StringDecryptor.decrypt2(new byte[]{}, 189),
                appType
        );

        String title = announcement.getTitle();
        request.addParam(
                StringDecryptor.decrypt2(new byte[]{}, 206),
                title
        );

        request.addParam(
                StringDecryptor.decrypt2(new byte[]{}, 89),
                ByteDecoderAlt.decrypt(new byte[]{}, 115)
        );

        // Passing this lets the callback chain reach the context later, via
        // callback.launchTask.context.
        Hybrid.execute(
                context,
                request,
                new HybridCallback(this)
        );
    }
}
