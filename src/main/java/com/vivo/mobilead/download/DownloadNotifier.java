/*
 * Shows one download-progress notification for a single caller at a time. A process-wide instance
 * is obtained through getInstance and given a Context and NotificationManager by init. It is then
 * driven by repeated updateProgress calls that reuse one lazily built channel, builder and large
 * icon. The first caller tag to update claims the notification, and calls with other tags are
 * ignored until cancel removes the notification and clears the claim.
 */
package com.vivo.mobilead.download;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.yh.xckpjm.vivo.R;

public class DownloadNotifier {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DownloadNotifier instance;

    private android.app.NotificationManager notificationManager;
    private Context context;
    private Notification.Builder builder;
    private NotificationChannel channel;
    /**
     * Tag of the caller that currently owns the notification; empty means unclaimed, and cancel
     * resets it to empty.
     */
    private String ownerTag = "";
    private Bitmap icon;
    /**
     * URL the held icon was loaded for, so the disk cache is queried again only when a different
     * non-empty URL arrives.
     */
    private String iconUrl;


    private DownloadNotifier() {

    }

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before updateProgress, which returns without effect while the manager or context is
     * null.
     */
    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, 208));
        this.context = context;
    }

    public void updateProgress(float progress, String url, String tag) {
        if (notificationManager == null || context == null) {
            return;
        }
        // Example: after an update with tag "a", a call with tag "b" returns here until cancel
        // clears the owner; an empty owner accepts any tag.
        if (!TextUtils.isEmpty(this.ownerTag) && !this.ownerTag.equals(tag)) {
            return;
        }
        this.ownerTag = tag;
        int level = Build.VERSION.SDK_INT;
        // 8.0及以上 必须设置channel
        if (level >= Build.VERSION_CODES.O) {
            // The channel is built and registered once per instance, and later updates reuse it.
            if (channel == null) {
                channel = new NotificationChannel(StringDecryptor.decode(new byte[]{}, 16), StringDecryptor.decode(new byte[]{}, 226), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(ByteDecoderAlt.decode(new byte[]{}, 204));
                // 不闪灯
                channel.enableLights(false);
                // 不震动
                channel.enableVibration(false);
                // 设置铃声为null
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
        // The builder is created once and reused, so each later update only changes the title,
        // progress and possibly the large icon.
        if (builder == null) {
            if (level >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, ByteDecoderAlt.decode(new byte[]{}, 206));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }
        //图标
        if (!TextUtils.isEmpty(url) && !url.equals(iconUrl)) {
            // 从缓存中获取icon
            iconUrl = url;
            icon = DiskCache.getInstance().getBitmap(iconUrl);
        }
        // Reached only when no icon is held: the cache is tried again, then the bundled asset, and
        // the result is set on the builder.
        if (icon == null) {
            // 仍然为空 从缓存中读 再空 加载默认图标
            icon = DiskCache.getInstance().getBitmap(iconUrl);
            if (icon == null) {
                icon = ImageAssetLoader.loadBitmap(context, StringDecryptor.decode(new byte[]{}, 216));
            }
            builder.setLargeIcon(icon);
        }
        //设置标题
        if (builder != null && notificationManager != null) {
            // Progress is cast to int, which truncates, so 42.7 shows as 42 in both the title and
            // the bar, whose maximum is 100.
            builder.setContentTitle(ByteDecoderAlt.decode(new byte[]{}, 0) + (int) progress + ByteDecoderAlt.decode(new byte[]{}, 212));
            int max = 100;
            builder.setProgress(max, (int) progress, false);//设置进度条
            //创建通知
            Notification notification = builder.build();
            //发送通知
            notificationManager.notify(11, notification);
        }
    }


    /**
     * Uses the same id 11 as notify, and clears the owner so that the next tag to update can claim
     * the notification.
     */
    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        ownerTag = "";
    }


}
