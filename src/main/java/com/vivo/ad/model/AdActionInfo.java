package com.vivo.ad.model;

public class AdActionInfo {
    private int type;
    private String value;
    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

}
