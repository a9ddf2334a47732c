/*
 * Command key 12 with no parameters; its JSON argument is {}.
 */
package com.vivo.unionsdk.cmd;

public class ConfigurationChangedCommand extends BaseCommand {

    public ConfigurationChangedCommand() {
        super(12);
    }
}
