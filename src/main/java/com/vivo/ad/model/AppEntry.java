package com.vivo.ad.model;

import java.io.Serializable;

/* The entry of the app an ad promotes: its state, as the event reports send it. */
public class AppEntry implements Serializable {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private int state;

    public int getState() {
        return state;
    }
}
