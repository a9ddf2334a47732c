/*
 * Command key 31; the channel info is its only string parameter.
 */
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand extends BaseCommand {

    public SendChannelInfoCommand() {
        super(31);
    }

    public void setParams(String channelInfo) {
        params.put("channelInfo", channelInfo);
    }
}
