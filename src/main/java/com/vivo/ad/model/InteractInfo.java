package com.vivo.ad.model;

public class InteractInfo {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private String id;
    private String name;
    private int type;
    private boolean enabled;
    private boolean supported;
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSupported() {
        return supported;
    }

}
