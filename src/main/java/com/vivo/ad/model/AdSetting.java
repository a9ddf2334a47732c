package com.vivo.ad.model;

public class AdSetting {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }

}
