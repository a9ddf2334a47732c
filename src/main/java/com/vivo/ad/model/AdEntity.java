package com.vivo.ad.model;

public class AdEntity {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private ModeConfig downloadConfig;
    private long elapsedTime;
    public ModeConfig getDownloadConfig() {
        return downloadConfig;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

}
