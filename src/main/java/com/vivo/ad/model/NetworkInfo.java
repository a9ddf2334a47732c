package com.vivo.ad.model;

import java.io.Serializable;

/* The network an ad was fetched on (its type), as the event reports send it. */
public class NetworkInfo implements Serializable {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private int type;

    public int getType() {
        return type;
    }
}
