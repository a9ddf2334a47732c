/*
 * Command key 27; the jump type is sent by its enum constant name, not its ordinal.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

public class JumpIndirectCommand extends BaseCommand {

    public JumpIndirectCommand() {
        super(27);
    }

    public void setParams(VivoConstants.JumpType type) {
        params.put("jumpType", type.name());
    }
}
