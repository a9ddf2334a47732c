package com.vivo.ad.model;

public class AdAppPackage {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private String info;
    public String getInfo() {
        return info;
    }

    public boolean isValid() {
        return info != null && info.length() > 0;
    }

}
