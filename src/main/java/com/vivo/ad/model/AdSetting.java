package com.vivo.ad.model;

public class AdSetting {
    private boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }

}
