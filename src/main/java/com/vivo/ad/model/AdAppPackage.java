package com.vivo.ad.model;

public class AdAppPackage {
    private String info;
    public String getInfo() {
        return info;
    }

    public boolean isValid() {
        return info != null && info.length() > 0;
    }

}
