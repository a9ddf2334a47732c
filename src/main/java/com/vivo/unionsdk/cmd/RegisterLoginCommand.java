/*
 * Command key 28; the user id, token, user name and extra info go as four string parameters.
 */
package com.vivo.unionsdk.cmd;

public class RegisterLoginCommand extends BaseCommand {

    public RegisterLoginCommand() {
        super(28);
    }

    public void setCommandParams(String userId, String token, String userName, String extraInfo) {
        params.put("userId", userId);
        params.put("token", token);
        params.put("userName", userName);
        params.put("extraInfo", extraInfo);
    }
}
