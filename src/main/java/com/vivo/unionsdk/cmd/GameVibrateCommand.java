/*
 * Command key 23; the vibration effect id is sent as a decimal string.
 */
package com.vivo.unionsdk.cmd;

public class GameVibrateCommand extends BaseCommand {

    public GameVibrateCommand() {
        super(23);
    }

    public void setEffectID(int effectId) {
        params.put("effectId", String.valueOf(effectId));
    }
}
