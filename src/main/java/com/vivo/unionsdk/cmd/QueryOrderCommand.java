/*
 * Command key 15 with no parameters, so the JSON is {}.
 */
package com.vivo.unionsdk.cmd;

public class QueryOrderCommand extends BaseCommand {

    public QueryOrderCommand() {
        super(15);
    }
}
