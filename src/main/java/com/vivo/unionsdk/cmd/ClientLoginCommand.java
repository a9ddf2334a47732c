/*
 * Command key 21 with the login params; silent travels as the string true or false.
 */
package com.vivo.unionsdk.cmd;

public class ClientLoginCommand extends BaseCommand {

    public ClientLoginCommand() {
        super(21);
    }

    public void setCommandParams(String loginParams, boolean silent) {
        params.put("loginParams", loginParams);
        params.put("silent", String.valueOf(silent));
    }
}
