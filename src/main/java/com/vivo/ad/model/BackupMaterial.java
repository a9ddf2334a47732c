package com.vivo.ad.model;

import java.io.Serializable;

/* The material shown when an ad's own cannot be: its id, as the event reports send it. */
public class BackupMaterial implements Serializable {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private String backupMaterialId;

    public String getBackupMaterialId() {
        return backupMaterialId;
    }
}
