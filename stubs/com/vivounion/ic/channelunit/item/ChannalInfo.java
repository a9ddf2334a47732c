// Stand-in for the channel reader library's result type: the channel read from an APK, or why none was.
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {

    private final String mChannel;

    public final Exception mException;

    public ChannalInfo(String channel, Exception exception) {
        this.mChannel = channel;
        this.mException = exception;
    }

    public boolean isRight() {
        return mException == null && mChannel != null && !mChannel.isEmpty();
    }

    public String getChannel() {
        return mChannel == null ? "" : mChannel;
    }
}
