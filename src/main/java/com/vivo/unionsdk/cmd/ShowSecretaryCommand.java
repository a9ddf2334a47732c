/*
 * Command key 19 with no parameters, so the JSON is {}.
 */
package com.vivo.unionsdk.cmd;

public class ShowSecretaryCommand extends BaseCommand {

    public ShowSecretaryCommand() {
        super(19);
    }
}
