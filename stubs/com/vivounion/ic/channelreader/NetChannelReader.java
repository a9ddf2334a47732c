// Stand-in for the channel reader library: reads the channel of an installed package off the main thread.
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

import java.io.File;

public class NetChannelReader {

    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        new Thread(() -> {
            String channel = "";
            try {
                File apk = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
                channel = ChannelReaderUtil.readChannel(apk, packageName).getChannel();
            } catch (Exception ignored) {
                // not installed: no channel
            }
            callback.onReadResult(channel);
        }).start();
    }
}
