/*
 * Command key 33; the light level is sent as a decimal string.
 */
package com.vivo.unionsdk.cmd;

public class ShowCoolLightCommand extends BaseCommand {

    public ShowCoolLightCommand() {
        super(33);
    }

    public void setLevel(int level) {
        params.put("level", String.valueOf(level));
    }
}
