/*
 * Command key 25; left, top and fullScreen are sent as strings with the from tag, for example
 * fullScreen becomes "true".
 */
package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {

    public ShowAssitViewCommand() {
        super(25);
    }

    public void setCommandParams(int left, int top, boolean fullScreen, String from) {
        params.put("left", String.valueOf(left));
        params.put("top", String.valueOf(top));
        params.put("fullScreen", String.valueOf(fullScreen));
        params.put("from", from);
    }
}
