/*
 * Command key 24; the delay goes as a decimal string, alongside the from tag.
 */
package com.vivo.unionsdk.cmd;

public class HideAssitViewCommand extends BaseCommand {

    public HideAssitViewCommand() {
        super(24);
    }

    public void setCommandParams(long delay, String from) {
        params.put("delay", String.valueOf(delay));
        params.put("from", from);
    }
}
