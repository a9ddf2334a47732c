/*
 * Command key 22; the logout type is sent as a decimal string.
 */
package com.vivo.unionsdk.cmd;

public class ClientRequestLogoutCommand extends BaseCommand {

    public ClientRequestLogoutCommand() {
        super(22);
    }

    public void setCommandParams(int type) {
        params.put("type", String.valueOf(type));
    }
}
