package com.vivo.ad.model;

import java.io.Serializable;

/* The materials of an ad that shows several: their ids as one text, as the event reports send them. */
public class MultiMaterial implements Serializable {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private String materialIds;

    public String getMaterialIds() {
        return materialIds;
    }
}
