package com.vivo.ad.model;

public class AdActionInfo {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private int type;
    private String value;
    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

}
