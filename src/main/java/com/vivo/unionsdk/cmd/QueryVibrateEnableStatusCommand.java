/*
 * Command key 16 with no parameters; its JSON argument is {}.
 */
package com.vivo.unionsdk.cmd;

public class QueryVibrateEnableStatusCommand extends BaseCommand {

    public QueryVibrateEnableStatusCommand() {
        super(16);
    }
}
