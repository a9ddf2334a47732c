/*
 * Command key 34; it carries a function name and its values string under funcName and params.
 */
package com.vivo.unionsdk.cmd;

public class VivoUnionCommand extends BaseCommand {

    public VivoUnionCommand() {
        super(34);
    }

    public void setCommandParams(String funcName, String values) {
        params.put("funcName", funcName);
        params.put("params", values);
    }
}
