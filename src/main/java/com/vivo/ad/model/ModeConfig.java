package com.vivo.ad.model;

import java.io.Serializable;

/* A render, click or play setting of an ad: its mode, type and click mode, as the event reports send them. */
public class ModeConfig implements Serializable {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private int mode;
    private int type;
    private int clickMode;

    public int getMode() {
        return mode;
    }

    public int getType() {
        return type;
    }

    public int getClickMode() {
        return clickMode;
    }
}
