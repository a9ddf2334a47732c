package com.vivo.ad.model;

import java.io.Serializable;

/* The entry of the app an ad promotes: its state, as the event reports send it. */
public class AppEntry implements Serializable {
    private int state;

    public int getState() {
        return state;
    }
}
