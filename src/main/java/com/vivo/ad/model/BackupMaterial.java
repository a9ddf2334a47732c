package com.vivo.ad.model;

import java.io.Serializable;

/* The material shown when an ad's own cannot be: its id, as the event reports send it. */
public class BackupMaterial implements Serializable {
    private String backupMaterialId;

    public String getBackupMaterialId() {
        return backupMaterialId;
    }
}
