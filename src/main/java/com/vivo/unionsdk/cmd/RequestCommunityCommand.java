/*
 * Command key 18 with no parameters; its JSON argument is {}.
 */
package com.vivo.unionsdk.cmd;

public class RequestCommunityCommand extends BaseCommand {

    public RequestCommunityCommand() {
        super(18);
    }
}
