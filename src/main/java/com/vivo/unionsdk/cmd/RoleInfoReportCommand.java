/*
 * Command key 30; it copies the role info's map entries, and a null map adds nothing.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

public class RoleInfoReportCommand extends BaseCommand {

    public RoleInfoReportCommand() {
        super(30);
    }

    public void setCommandParams(VivoRoleInfo roleInfo) {
        putParams(roleInfo.toMapParams());
    }
}
