/*
 * Command key 11 with no parameters; its JSON argument is {}.
 */
package com.vivo.unionsdk.cmd;

public class ClientReconnectRemoteCommand extends BaseCommand {

    public ClientReconnectRemoteCommand() {
        super(11);
    }
}
