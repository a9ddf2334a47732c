/*
 * Reads the channel value stamped into the running app's own installed APK and hands it to a
 * callback on a worker thread. loadChannel wraps the context, its package name and the callback in
 * a ChannelReadTask. Its doTask finds the APK through the package manager and asks
 * ChannelReaderUtil which reader mode applies. It then reports the channel string, or an empty
 * string when reading throws or, in test mode, when the result is not valid.
 */
package com.vivo.unionsdk.channel;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.account.LocalData;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

/**
 * 描述：渠道信息加载类
 * <p>
 */
public class ChannelLoader {
    /**
     * 读取渠道信息的任务
     */
    public static class ChannelReadTask extends SafetyTask {
        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // With no callback there is nobody to report to, so the APK is never opened.
            if (callback == null) {
                return;
            }
            try {
                // Flag 0 asks for no extra metadata, and sourceDir is the path of the installed
                // base APK; an unknown package name throws here and lands in the catch block,
                // giving an empty result.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                File apkFile = new File(applicationInfo.sourceDir);
                int channelReaderVersion = ChannelReaderUtil.getMode(apkFile, packageName);
                // The generic read is the result when the mode is neither 1 nor 2; modes 1 and 2
                // replace it with the output of the matching format-specific reader.
                ChannalInfo channalInfo = ChannelReaderUtil.readChannel(apkFile, packageName);
                if (channelReaderVersion == 1) {
                    channalInfo = V1ChannelReader.readChannel(apkFile, packageName);
                } else if (channelReaderVersion == 2) {
                    channalInfo = V2ChannelReader.readChannl(apkFile, packageName);
                }
                // 记录log
                if (!channalInfo.isRight() && LocalData.getInstance().isTestModel()) {
                    if (channalInfo.mException != null) {
                        LOG.i(StringDecryptor.decode(new byte[]{}, 107), StringDecryptor.decode(new byte[]{}, 75), channalInfo.mException);
                    } else {
                        LOG.i(ByteDecoderAlt.decode(new byte[]{}, 117), StringDecryptor.decode(new byte[]{}, 45));
                    }
                    callback.onReadResult("");
                } else {
                    String channel = channalInfo.getChannel();
                    LOG.i(ByteDecoderAlt.decode(new byte[]{}, 39), StringDecryptor.decode(new byte[]{}, 67) + channel);
                    callback.onReadResult(channel);
                }
            } catch (Exception e) {
                // Any failure, such as a missing package or a reader error, still answers the
                // callback with an empty string, so the caller gets a result on this path too.
                LOG.e(ByteDecoderAlt.decode(new byte[]{}, 151), StringDecryptor.decode(new byte[]{}, 119), e);
                callback.onReadResult("");
            }
        }
    }

    /**
     * 注：结果回调是在子线程中
     * 加载渠道号
     *
     * @param context  used to read the app info.
     * @param callback receives the channel, or an empty string on failure.
     */
    public static void loadChannel(Context context, ChannelInfoCallback callback) {
        // The package name is taken from the given context, so the task reads the calling app's
        // own APK.
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context, context.getPackageName(), callback));
    }

}
