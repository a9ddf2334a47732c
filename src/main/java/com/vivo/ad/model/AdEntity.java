package com.vivo.ad.model;

public class AdEntity {
    private ModeConfig downloadConfig;
    private long elapsedTime;
    public ModeConfig getDownloadConfig() {
        return downloadConfig;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

}
