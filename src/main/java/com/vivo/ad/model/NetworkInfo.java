package com.vivo.ad.model;

import java.io.Serializable;

/* The network an ad was fetched on (its type), as the event reports send it. */
public class NetworkInfo implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
