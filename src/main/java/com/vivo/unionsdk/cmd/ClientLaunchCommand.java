/*
 * Command key 20; the channel info and version go as two string parameters.
 */
package com.vivo.unionsdk.cmd;

public class ClientLaunchCommand extends BaseCommand {

    public ClientLaunchCommand() {
        super(20);
    }

    public void setParams(String channelInfo, String version) {
        params.put("channelInfo", channelInfo);
        params.put("version", version);
    }
}
